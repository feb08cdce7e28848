/*
 * Holds the authorization string and the OTP request body for an OTP-creation use case, with
 * equality over those two fields only. The hash and the text form also take in a fixed timer value
 * of 45000, which equals does not need because it is the same for every instance.
 */
package app.spay

import spay.sdk.domain.model.request.CreateOtpSdkRequestBody

class CreateOtpSdkUseCaseParams(val authorization: String, val createOtpSdkRequest: CreateOtpSdkRequestBody) {

    public operator override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        if (!(other is CreateOtpSdkUseCaseParams)) {
            return false;
        }
        if (this.authorization != other.authorization) {
            return false;
        }
        if (this.createOtpSdkRequest != other.createOtpSdkRequest) {
            return false;
        }
        return true;
    }

    public override fun hashCode(): Int {
        // Fields are combined with the usual multiplier of 31, so two params that equals treats as
        // the same also get the same hash.
        var result: Int = this.authorization.hashCode();
        result = result * 31 + this.createOtpSdkRequest.hashCode();
        // The timer time is fixed at 45000 ms
        result = result * 31 + 45000L.hashCode();
        return result;
    }

    public override fun toString(): String {
        return "CreateOtpSdkUseCaseParams(authorization=" +
                this.authorization +
                ", createOtpSdkRequest=" +
                this.createOtpSdkRequest +
                ", timerTime=45000)";
    }
}
