/*
 * Holds a customer's order details as nullable properties that anyone can read but that can only
 * be changed through chained setters. Each setter stores its argument and returns the same
 * instance, so calls can be chained, for example Order().setEmail(e).setCity(c).
 */
package ru.dallavex.sdk.models

import sdk.Payment

class Order {

    /**
     * Every property starts out null. Writes go only through the setX methods below, and passing
     * null clears a value.
     */
    var email: String? = null
        private set
    var firstName: String? = null
        private set
    var gender: Gender? = null
        private set
    var lastName: String? = null
        private set
    var phone: String? = null
        private set
    var payment: Payment? = null
        private set

    var address: String? = null
        private set
    var city: String? = null
        private set
    var comment: String? = null
        private set
    var description: String? = null
        private set

    /**
     * Takes no arguments, so all fields start as null.
     */
    constructor() {}

    fun setEmail(email: String?): Order
    {
        this.email = email
        return this
    }

    fun setFirstName(firstName: String?): Order
    {
        this.firstName = firstName
        return this
    }

    fun setPhone(phone: String?): Order
    {
        this.phone = phone
        return this
    }

    fun setPayment(payment: Payment?): Order
    {
        this.payment = payment
        return this
    }

    fun setAddress(address: String?): Order
    {
        this.address = address
        return this
    }

    fun setCity(city: String?): Order
    {
        this.city = city;
        return this
    }

    fun setComment(comment: String?): Order
    {
        this.comment = comment
        return this
    }

    /**
     * The constant names are lowercase, so name() returns exactly male or female.
     */
    enum class Gender {
        male,
        female,
    }
}
