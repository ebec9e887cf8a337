/*
 * Turns a parameter map into a signed query string. The signer signs the map, the signature is
 * added under sig in the caller's own map, and the keys are then joined as key=value pairs with &.
 * Only the first value of each key is used, and every value must be a String or the cast fails.
 */
package com.bradatra.tangyoubang.util;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import java.util.Set;

@EBean(scope = EBean.Scope.Singleton)
public class SignedParamsBuilder {
    @Bean
    RequestSigner signer;

    public String buildSignedQuery(MultiValueMap<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        if (params == null) {
            params = new LinkedMultiValueMap<String, Object>();
        }
        MultiValueMap<String, Object> n_params = params;
        // The signature is computed before sig is added, so it covers only the original
        // parameters.
        String sig = signer.sign(n_params);
        n_params.add("sig", sig);
        Set<String> keys = n_params.keySet();
        for (String key : keys) {
            String value = (String) n_params.getFirst(key);
            sb.append(key).append("=").append(value).append("&");
        }
        // Drops the trailing &. Because sig is always added, there is at least one pair, so {a=1}
        // becomes a=1&sig= followed by the signature.
        return sb.delete(sb.toString().length() - 1, sb.toString().length()).toString();
    }
}
