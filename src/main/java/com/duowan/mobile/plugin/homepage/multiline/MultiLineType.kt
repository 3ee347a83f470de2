/*
 * Runtime class annotation naming a holder's row types, layout and content class.
 */
package com.duowan.mobile.plugin.homepage.multiline

import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class MultiLineType(val type: IntArray, val xml: Int, val contentClass: KClass<*>)
