/*
 * Schedules one wake-up alarm per objective whose clock is on today, each a broadcast to
 * MissionAlarmReceiver carrying the objective. The objective_id to request-code map is kept as
 * JSON under "alarm_data" in BaseCache; rescheduleAll rebuilds it, while cancelAll and
 * cancelObjective read it back to cancel. Cancelling works because cancelAlarm builds an intent to
 * the same receiver with the same request code, which matches the scheduled PendingIntent, as
 * extras are not part of that match.
 */
package com.bradatra.tangyoubang.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.bradatra.tangyoubang.model.protocol.Mission;
import com.bradatra.tangyoubang.model.protocol.Objective;
import com.bradatra.tangyoubang.receiver.MissionAlarmReceiver;
import com.bradatra.tangyoubang.storage.BaseCache;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean(scope = EBean.Scope.Singleton)
public class AlarmScheduler {

    @RootContext
    Context context;

    @Bean
    BaseCache cache;

    private AlarmManager alarmManager;
    private ObjectMapper mapper;

    @AfterInject
    public void init() {
        // Must run before any scheduling; AndroidAnnotations calls it after injecting context and
        // cache.
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void schedule(final Objective objective, int requestCode) {
        Calendar c = Calendar.getInstance();
        // notification_time holds seconds, possibly fractional, so "12.5" becomes 12500 ms; the
        // formatted text only feeds the log line.
        String r = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
                .format(new Date((long) (Double.valueOf(objective.notification_time) * 1000)));
        Log.d("AlarmManagerUtil", "任务名称：" + objective.template.title + ";\t\t格式化的定时时间:" + r);
        Intent intent = new Intent(context, MissionAlarmReceiver.class);
        intent.putExtra("Objective", objective);
        intent.putExtra("requestCode", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP takes wall-clock milliseconds and wakes the device when the time is reached.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                (long) (Double.valueOf(objective.notification_time) * 1000),
                pendingIntent);
    }

    public void cancelAlarm(int requestCode) {
        Intent intent = new Intent(context, MissionAlarmReceiver.class);
       PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
               requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
       alarmManager.cancel(pendingIntent);
    }

    public void rescheduleAll(List<Mission> missions) {
        // Earlier assignments are read first so their alarms are cancelled before codes are handed
        // out again.
        String str = cache.getString(context, "alarm_data");
        HashMap<String, Integer> map = null;
        if (TextUtils.isEmpty(str)) {
            map = new HashMap<String, Integer>();
        }else {
            map = parseMap(str);
        }
        Set<String> keys = map.keySet();
        for (String string : keys) {
            cancelAlarm(map.get(string));
        }
        if (map != null) {
            map.clear();
        }
        // Codes count down from Integer.MAX_VALUE: three enabled objectives get MAX_VALUE,
        // MAX_VALUE - 1 and MAX_VALUE - 2; objectives with the clock off get no code and no alarm.
        int requestCode = 2147483647;
        for (Mission mission : missions) {
            for (Objective objective : mission.objectives) {
                if (objective.today_clock_status) {
                    map.put(objective.objective_id, requestCode);
                    schedule(objective, requestCode);
                    requestCode--;
                }
            }
        }
        // Stores the new map even when empty, so a later cancelAll or cancelObjective finds
        // exactly these codes.
        String toJson = toJson(map);
        cache.putString(context, "alarm_data", toJson);
    }

    public HashMap<String, Integer> parseMap(String jsonStr) {
        HashMap<String, Integer> hashMap = null;
        try {
            mapper = new ObjectMapper();
            // Reads into a raw HashMap; the JSON integers come back as Integer, matching what
            // toJson wrote. Returns null when parsing fails.
            hashMap = mapper.readValue(jsonStr, HashMap.class);
            mapper = null;
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    public String toJson(Map<String, Integer> map) {
        String ret = null;
        ObjectMapper mapper = new ObjectMapper();
        try {
            // Returns null if serialization fails.
            ret = mapper.writeValueAsString(map);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public void cancelAll() {
        String str = cache.getString(context, "alarm_data");
        if (!TextUtils.isEmpty(str)) {
            HashMap<String, Integer> map = parseMap(str);
            Set<String> keys = map.keySet();
            for (String string : keys) {
                cancelAlarm(map.get(string));
            }
            if (map != null) {
                map.clear();
            }
            // The stored map is removed only after every listed alarm has been cancelled.
            cache.remove(context, "alarm_data");
        }
    }

    public void cancelObjective(String oid) {
        String str = cache.getString(context, "alarm_data");
        if (!TextUtils.isEmpty(str)) {
            HashMap<String, Integer> map = parseMap(str);
            if (map.containsKey(oid)) {
                // Cancels only this objective's alarm and rewrites the map without it; an id
                // absent from the map changes nothing.
                int requestCode = map.get(oid);
                Log.d("AlarmManagerUtil", "取消闹钟--->" + oid);
                cancelAlarm(requestCode);
                map.remove(oid);
                String toJson = toJson(map);
                cache.putString(context, "alarm_data", toJson);
            }
        }
    }

}
