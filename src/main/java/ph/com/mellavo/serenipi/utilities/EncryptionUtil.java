/*
 * Encrypts and decrypts strings with AesCbcWithIntegrity using the keys from
 * BaseApplication.getKeys(), or passes them through when isEncrypt is false. Failures never reach
 * the caller as exceptions: encrypt yields null and decrypt yields its input.
 */
package ph.com.mellavo.serenipi.utilities;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import ph.com.mellavo.serenipi.base.BaseApplication;

public class EncryptionUtil
{
    /**
     * No shown code changes this flag, so both methods always run the cipher.
     */
    private static boolean isEncrypt = true;

    public static String encrypt(String strToEncrypt)
    {
        if(isEncrypt) {
            AesCbcWithIntegrity.CipherTextIvMac cipherTextIvMac = null;
            try
            {
                cipherTextIvMac = AesCbcWithIntegrity.encrypt(strToEncrypt, BaseApplication.getKeys());
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (GeneralSecurityException e)
            {
                e.printStackTrace();
            }
            // Null when the cipher call threw. Otherwise this is the string form that decrypt()
            // hands to the CipherTextIvMac constructor.
            return cipherTextIvMac == null ? null : cipherTextIvMac.toString();
        }
        else
        {
            return strToEncrypt;
        }
    }

    public static String decrypt(String encryptedStr)
    {
        if(isEncrypt) {
            // Starts as the input, so text that fails to parse or verify comes back unchanged
            // rather than as null.
            String res = encryptedStr;
            try
            {
                res = AesCbcWithIntegrity.decryptString(new AesCbcWithIntegrity.CipherTextIvMac(encryptedStr), BaseApplication.getKeys());
            }
            catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            catch (GeneralSecurityException e)
            {

                e.printStackTrace();
            }
            return res;
        }
        else
        {
            return encryptedStr;
        }
    }
}
