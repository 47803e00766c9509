/*
 * Marks a function as an RxBus handler, visible through reflection at runtime; threadMode defaults
 * to MAIN.
 */
package com.evnovo.abroad.rxbus

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe(val threadMode: ThreadMode = ThreadMode.MAIN)
