/*
 * Turns doctor profiles into rows of adapter_diabetes_clinic showing avatar, name, a
 * title/department line and hospital. Profiles are appended with addProfiles and removed with
 * clear, and neither method notifies the list itself. getView reuses rows through a
 * DoctorViewHolder tag. It blanks every field before filling it, so a recycled row never shows the
 * previous doctor's data.
 */
package com.bradatra.tangyoubang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.bradatra.tangyoubang.R;
import com.bradatra.tangyoubang.model.protocol.DoctorProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class DoctorProfileAdapter extends BaseAdapter {

	private Context context;
	private List<DoctorProfile> profiles = new ArrayList<DoctorProfile>();
	private BitmapUtils bitmapUtils;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public DoctorProfileAdapter(Context context) {
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	/**
	 * Null or empty input is ignored. Otherwise each profile is appended in order, and duplicates
	 * are kept.
	 */
	public void addProfiles(List<DoctorProfile> addedProfiles) {
		if (addedProfiles != null && addedProfiles.size() > 0) {
			for (DoctorProfile profile : addedProfiles) {
				profiles.add(profile);
			}
		}
	}

	public void clear() {
		profiles.clear();
	}

	@Override
	public int getCount() {
		return profiles.size();
	}

	@Override
	public Object getItem(int position) {
		return profiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder doctorViewHolder = null;

		if (convertView == null) {
			doctorViewHolder = new DoctorViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.adapter_diabetes_clinic, null);
			doctorViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.imgAvtar);
			doctorViewHolder.name = (TextView) convertView
					.findViewById(R.id.txtName);
			doctorViewHolder.introduction = (TextView) convertView
					.findViewById(R.id.txtIntroduce);
			doctorViewHolder.hospital = (TextView) convertView
					.findViewById(R.id.txtHospital);
			convertView.setTag(doctorViewHolder);
		} else {
			doctorViewHolder = (DoctorViewHolder) convertView.getTag();
		}

		DoctorProfile doctorProfile = (DoctorProfile) getItem(position);

		// The fill below writes only non-empty values, so every field is reset first. Without this
		// reset a recycled row would keep the earlier doctor's avatar or text.
		doctorViewHolder.avatar.setImageDrawable(null);
		doctorViewHolder.name.setText("");
		doctorViewHolder.introduction.setText("");
		doctorViewHolder.hospital.setText("");

		// A profile with no doctor object stays fully blank. This includes the name and hospital,
		// even though they come from the profile itself.
		if (doctorProfile.doctor != null) {
			if (doctorProfile.doctor.avatar != null) {
				if (doctorProfile.doctor.avatar.download_urls != null) {
					// A missing avatar or URL leaves the image cleared from the reset above, with
					// no default icon.
					if (!TextUtils.isEmpty(doctorProfile.doctor.avatar.download_urls.middle)) {
						bitmapUtils.display(doctorViewHolder.avatar,
								doctorProfile.doctor.avatar.download_urls.middle);
					}
				}
			}
			if (!TextUtils.isEmpty(doctorProfile.real_name)) {
				doctorViewHolder.name.setText(doctorProfile.real_name);
			}
			if (!TextUtils.isEmpty(doctorProfile.department)) {
				// Only department is checked, and title is joined in front of it as is. For
				// example a title of "Chief" and a department of "Endocrinology" give "Chief /
				// Endocrinology".
				doctorViewHolder.introduction.setText(doctorProfile.title
						+ " / " + doctorProfile.department);
			}
			if (!TextUtils.isEmpty(doctorProfile.agency)) {
				doctorViewHolder.hospital.setText(doctorProfile.agency);
			}
		}

		return convertView;
	}

	/**
	 * Caches the four child views of a doctor row for reuse across recycled rows.
	 */
	class DoctorViewHolder {
		ImageView avatar;
		TextView name;
		TextView introduction;
		TextView hospital;

	}
}
