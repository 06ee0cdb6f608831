package app.security.rsa;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;

import com.google.gson.Gson;

import app.home.ui.util.GsonProvider;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.interfaces.RSAKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.security.auth.x500.X500Principal;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Encrypts and decrypts texts with an RSA key pair kept in the Android key store.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class RsaCipher {

    private KeyStore keyStore;
    private KeyStore.PrivateKeyEntry keyEntry;
    private Gson gson;

    /**
     * Loads the pair under the alias, generating it on first use; decrypting needs the alias used
     * to encrypt. Failures are only printed, leaving keyEntry null, so encrypt and decrypt give "".
     */
    private RsaCipher(Context context, String uniqueCodeName) {
        this.gson = GsonProvider.getGson();

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The key store must be loaded before it can be queried; AndroidKeyStore takes no
            // input stream.
            keyStore.load(null);

            if (!keyStore.containsAlias(uniqueCodeName)) {
                Calendar start = Calendar.getInstance();
                Calendar end = Calendar.getInstance();

                // The certificate runs 15 years from creation; once the alias exists, it is
                // reused, never regenerated.
                end.add(Calendar.YEAR, 15);

                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                        .setAlias(uniqueCodeName)
                        .setSubject(new X500Principal("CN=Sample Name, O=Android Authority"))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(start.getTime())
                        .setEndDate(end.getTime())
                        .build();

                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(spec);
                generator.generateKeyPair();
            }

            keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(uniqueCodeName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String encodeBase64(byte[] bytes){
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    private static byte[] decodeBase64(String content){
        return Base64.decode(content, Base64.NO_WRAP);
    }

    public String encrypt(String input) {
        if (keyEntry == null) return "";
        RSAKey rsaPublicKey = (RSAKey) keyEntry.getCertificate().getPublicKey();

        // Key size in bytes: a 2048-bit modulus gives 256, so blocks below hold at most 245 bytes.
        int keySize = rsaPublicKey.getModulus().bitLength() / Byte.SIZE;

        // Each block has to leave 11 bytes of the key size for the PKCS#1 padding.
        List<byte[]> byteList = splitIntoBlocks(input, keySize - 11);

        List<String> cipherList = new ArrayList<>();

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate().getPublicKey());

            for (byte[]  block : byteList) {
                byte[] encryptedBytes =  cipher.doFinal(block);
                cipherList.add(encodeBase64(encryptedBytes));
            }

            // Output is a JSON array of Base64 strings, one per block in input order; decrypt
            // expects exactly this shape.
            return gson.toJson(cipherList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Empty string when encryption fails.
        return "";
    }

    /**
     * Splits the bytes of the passed String 'input' into parts of at most 'length' bytes.
     *
     * @param input The string to split
     * @param length The maximum length of a part
     * @return The list of byte arrays.
     */
    private static List<byte[]> splitIntoBlocks(String input, int length) {
        List<byte[]> resultByte = new ArrayList<>();

        // Encoded with the platform default charset, which is UTF-8 on Android, matching the UTF-8
        // decode in decrypt.
        byte[] inputBytes = input.getBytes();

        // 600 bytes with length 245 give blocks of 245, 245 and 110; an empty string gives no
        // blocks, so encrypt returns "[]".
        for (int i = 0; i < inputBytes.length; i += length) {
            resultByte.add(Arrays.copyOfRange(inputBytes, i, Math.min(i + length, inputBytes.length)));
        }

        return resultByte;
    }

    /**
     * Each call builds a new instance and reads the key store again.
     */
    public static RsaCipher getInstance(Context context, String uniqueCodeName) {
        return new RsaCipher(context, uniqueCodeName);
    }

    public String decrypt(String encryptedText) {
        byte[] result = new byte[]{};

        // Input must be the JSON array produced by encrypt.
        String[] splitContent = gson.fromJson(encryptedText, String[].class);

        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyEntry.getPrivateKey());

            for(String content : splitContent) {
                byte[] given = decodeBase64(content);
                // Blocks are decrypted one by one in array order.
                result = ArrayUtils.addAll(result, cipher.doFinal(given));
            }

            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Empty string on any failure, as in encrypt.
        return "";
    }
}
