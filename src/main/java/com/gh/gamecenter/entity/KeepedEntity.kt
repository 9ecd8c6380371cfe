package com.gh.gamecenter.entity

/**
 * Marks entity fields that must keep their names (they are read by name from JSON and parcels).
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class KeepedEntity
