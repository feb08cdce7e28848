package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

/** Reads a payment's SberPay confirmation data and status; see [SberPayRepositoryImpl]. */
internal interface SberPayRepository
