/*
 * Contract for a JWS signing algorithm. It covers key checks for signing and for verification,
 * signature verification over the secured input, and signing in two steps, where createSigner
 * yields a context that sign then uses.
 */
package jws;

import java.security.Key;

import jwa.AlgorithmInfo;
import jwa.SigningContext;

import app.config.ConfigHolder;

import org.jose4j.lang.InvalidKeyException;
import org.jose4j.lang.JoseException;

public interface JwsAlgorithm extends AlgorithmInfo
{
    void validateSigningKey(Key key) throws InvalidKeyException;
    void validateVerificationKey(Key key) throws InvalidKeyException;

    boolean verifySignature(byte[] signature, Key verificationKey, byte[] securedInput, ConfigHolder configHolder) throws JoseException;

    SigningContext createSigner(Key signingKey, ConfigHolder configHolder) throws JoseException;
    byte[] sign(SigningContext signer, byte[] securedInput) throws JoseException;
}
