/*
 * Static helpers that read internal asset files into 16-bit sample arrays, with loadSample
 * choosing by file extension between a wrapped Ogg read and a plain raw read, both ending in
 * readShortSamples. Alongside sit bit-count helpers, a texture loader, shared static texture
 * regions, a Kotlin runtime version probe, an RSA purchase signature check and a factory for a
 * Library component.
 */
package app.libraries;

import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import app.game.AppException;
import app.game.Base64;
import b.b.a.o.a.k;
import b.b.a.q.j;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import kotlin.KotlinVersion;

/**
 * Loads 16-bit sound data from internal assets, keeps the mixer's sprite sheet and its
 * regions, and checks purchase signatures.
 */
public final class SampleLoader {

    public static short[] loadRawSample(String filename) throws IOException {
        long pre = System.currentTimeMillis();
        InputStream in = new b.b.a.o.a.j(((k) a.d.b.a_2.i_2).c_3, filename, b.b.a.c.a_2.Internal).s();

        short samples[] = readShortSamples(in);

        in.close();

        long took = a.d.b.a_2.m0(pre);
        a.d.b.a_2.e.s(
                "SampleIO loadSample()",
                "Loaded RAW Sample: " + filename + " size " + samples.length * 2 + " bytes" + " Took "
                        + took
                        + "ms");

        return samples;
    }

    public static short[] loadOggSample(String filename) throws IOException {

        long pre = System.currentTimeMillis();

        InputStream in = new b.b.a.o.a.j(((k) a.d.b.a_2.i_2).c_3, filename, b.b.a.c.a_2.Internal).s();

        b.b.a.o.b.a.a_2 sample = new b.b.a.o.b.a.a_2(in);

        // Samples are read from the wrapper rather than from the asset stream, so the result is
        // the wrapper's output, which the log calls the decompressed size.
        short[] data = readShortSamples(sample);

        in.close();
        sample.close();

        a.d.b.a_2.e.s(
                "SampleIO loadOGGSample()",
                "Loaded OGG Sample: " + filename + " decompressed size " + data.length * 2 + " bytes");

        long took = a.d.b.a_2.m0(pre);
        a.d.b.a_2.e.s(
                "SampleIO loadOGGSample()",
                "Loaded OGG Sample: " + filename + " decompressed size " + data.length * 2 + " bytes"
                        + " Took "
                        + took
                        + "ms");

        return data;
    }

    public static short[] loadSample(String filename, int slot) throws IOException {
        // The last three characters are compared case-insensitively, so "beat.ogg" and "BEAT.OGG"
        // take the Ogg path and anything else, such as "beat.raw", is read raw; a name shorter
        // than three characters throws StringIndexOutOfBoundsException.
        String ext = filename.substring(filename.length() - 3);

        if (ext.equalsIgnoreCase("OGG")) {
            return loadOggSample(filename);
        }

        return loadRawSample(filename);
    }

    /** Reads the whole stream as little-endian 16-bit samples. */
    public static short[] readShortSamples(InputStream in) throws IOException {

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[10240];

        // The loop ends when read returns 0 or -1; the 10240-byte array is only a copy chunk, not
        // a limit on file size.
        while ((nRead = in.read(data, 0, data.length)) > 0) {
            buffer.write(data, 0, nRead);
        }

        byte rawData[] = buffer.toByteArray();

        // An odd trailing byte is dropped: 5 bytes give 2 samples.
        short samples[] = new short[rawData.length / 2];

        // Little-endian order means the bytes 0x34, 0x12 become the sample 0x1234.
        ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);

        return samples;
    }

    public static int bitLength(int n) {
        // Counts the bits up to the highest set one: 5 (binary 101) gives 3 and 0 gives 0; the
        // unsigned shift makes any negative value give 32.
        int i = 0;
        while (n != 0) {
            ++i;
            n >>>= 1;
        }
        return i;
    }

    public static int floorLog2(int n) {
        // Counts how often n can be halved while it stays above 1.
        int i = 0;
        // For example, 8 gives 3 and 9 also gives 3, while 1, 0 and any negative value give 0.
        while (n > 1) {
            ++i;
            n >>>= 1;
        }
        return i;
    }

    /**
     * These regions and the texture below are static, so one copy is shared by all callers and
     * stays null until assigned.
     */
    public static b.b.a.q.p.j beatIndicatorRegion;
    public static b.b.a.q.p.j optionsLabelRegion;

    public static b.b.a.q.p.j headerRegion;

    public static b.b.a.q.p.j buttonRegion;

    public static b.b.a.q.p.j recordingsRegion;

    public static b.b.a.q.p.j recordRegion;

    public static b.b.a.q.p.j cellGlowRegion;

    public static b.b.a.q.p.j colourLabelRegion;

    public static b.b.a.q.p.j cellRegion;

    public static b.b.a.q.p.j cornerIconRegion;

    public static b.b.a.q.p.j randomLabelRegion;

    public static b.b.a.q.p.j[] beatDigitRegions;

    public static b.b.a.q.p.j tutorialLabelRegion;

    public static j loadTexture(String filename) {
        // Each call builds a new internal-file handle from the shared asset manager and a new
        // texture from it.
        AssetManager assets = ((k) a.d.b.a_2.i_2).c_3;
        b.b.a.c.a_2 fileType = b.b.a.c.a_2.Internal;
        b.b.a.o.a.j file = new b.b.a.o.a.j(assets, filename, fileType);
        return new j(file, null, false);
    }

    public static j itemsTexture;

    public static String getKotlinVersion() {
        try {
            // Returns null instead of failing when the Kotlin runtime class is absent at run time.
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }

    public static boolean verifyPurchaseSignature(String base64PublicKey, String signedData, String signature) {
        // Any empty or null argument fails early with a log and false, before any key is built.
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(base64PublicKey) && !TextUtils.isEmpty(signature)) {
            PublicKey key = null;

            try {
                byte[] decodedKey = Base64.decode(base64PublicKey);
                // Key setup errors are thrown, not returned: a bad key spec or bad Base64 text
                // becomes IllegalArgumentException, and a missing RSA provider becomes
                // RuntimeException.
                key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                Log.e("IABUtil/Security", "Invalid key specification.");
                throw new IllegalArgumentException(e);
            } catch (AppException e) {
                Log.e("IABUtil/Security", "Base64 decoding failed.");
                throw new IllegalArgumentException(e);
            }

            try {
                Signature sigChecker = Signature.getInstance("SHA1withRSA");
                sigChecker.initVerify(key);
                // The signed data is turned into bytes with the platform default charset, and the
                // signature is Base64-decoded before the SHA1withRSA check.
                sigChecker.update(signedData.getBytes());
                if (!sigChecker.verify(Base64.decode(signature))) {
                    Log.e("IABUtil/Security", "Signature verification failed.");
                    return false;
                } else {
                    return true;
                }
            } catch (NoSuchAlgorithmException e) {
                Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
            } catch (InvalidKeyException e) {
                Log.e("IABUtil/Security", "Invalid key specification.");
            } catch (SignatureException e) {
                Log.e("IABUtil/Security", "Signature exception.");
            } catch (AppException e) {
                Log.e("IABUtil/Security", "Base64 decoding failed.");
            }

            // Errors during verification are only logged, so each of these cases ends in false.
            return false;
        } else {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }
    }

    public static b.c.c.f.d<?> createLibraryComponent(final String name, final String version) {
        // The LibraryVersion constructor runs first, so a null name or version throws
        // NullPointerException before the builder for the Library type is made.
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        b.c.c.f.d.b_2 builder = b.c.c.f.d.a(Library.class);
        builder.d = 1;
        builder.c(new b.c.c.f.c(libraryVersion));
        return builder.b();
    }

}
