/*
 * Unchecked exception type that carries an optional message for RxBus errors.
 */
package com.evnovo.abroad.rxbus

class RxBusException(detailMessage: String?) : RuntimeException(detailMessage)
