/*
 * Implements the JWS "none" algorithm for unsecured tokens that carry no signature. Every key
 * check throws InvalidKeyException unless the key is null. Verification accepts only an empty
 * signature, createSigner returns a null context, and sign returns empty bytes whatever the input.
 */
package jws;

import java.security.Key;

import jwa.AlgorithmBase;
import jwa.SigningContext;
import bytes.ByteConstants;

import app.config.ConfigHolder;

import org.jose4j.keys.KeyPersuasion;
import org.jose4j.lang.InvalidKeyException;

public class NoneAlgorithm extends AlgorithmBase implements JwsAlgorithm
{
    public NoneAlgorithm()
    {
        setIdentifier("none");
        setKeyPersuasion(KeyPersuasion.NONE);
    }

    private void validateNoKey(Key key) throws InvalidKeyException
    {
        if (key != null)
        {
            throw new InvalidKeyException("JWS Plaintext (alg=none) must not use a key.");
        }
    }

    @Override
    public void validateSigningKey(Key key) throws InvalidKeyException
    {
        validateNoKey(key);
    }

    @Override
    public void validateVerificationKey(Key key) throws InvalidKeyException
    {
        validateNoKey(key);
    }


    @Override
    public boolean verifySignature(byte[] signature, Key verificationKey, byte[] securedInput, ConfigHolder configHolder) throws InvalidKeyException
    {
        validateNoKey(verificationKey);
        // An unsecured JWS is valid only with an empty signature
        return signature.length == 0;
    }

    @Override
    public SigningContext createSigner(Key signingKey, ConfigHolder configHolder) throws InvalidKeyException
    {
        validateNoKey(signingKey);
        // No signing state is needed, and sign ignores the context it receives.
        return null;
    }

    @Override
    public byte[] sign(SigningContext context, byte[] securedInput)
    {
        return ByteConstants.EMPTY_BYTES;
    }

    @Override
    public boolean isAvailable()
    {
        // Reported as available unconditionally, since no cryptographic operation is involved.
        return true;
    }
}
