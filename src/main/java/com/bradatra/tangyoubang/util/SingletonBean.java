/*
 * Empty base marked as an AndroidAnnotations bean in singleton scope. ContextSingleton extends it.
 */
package com.bradatra.tangyoubang.util;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class SingletonBean {
}
