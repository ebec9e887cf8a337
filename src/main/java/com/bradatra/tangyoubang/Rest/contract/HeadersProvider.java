/*
 * Lets the request interceptor get common headers without depending on CommHeaders itself.
 */
package com.bradatra.tangyoubang.Rest.contract;

import org.springframework.http.HttpHeaders;

/**
 * 通用请求首标帮助类
 */
public interface HeadersProvider {
	HttpHeaders buildCommHeaders();
}
