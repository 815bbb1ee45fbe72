package app.call;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.account.AccountUtils;
import sip.credentials.LoginRecord;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class NsdCrypto {

    public static final byte[] VERSION_BYTES = {1};
    public static final SecureRandom secureRandom = new SecureRandom();

    public static final ColleaguePeer decryptPayload(
            LoginRecord loginRecord, LinkedHashMap fields, UUID ownInstallationId) {
        byte[] validIdSet = loginRecord.groupId;
        Intrinsics.checkNotNullParameter(ownInstallationId, "own");

        try {
            if (!Intrinsics.areEqual(
                    fields.keySet(),
                    ArraysKt.toSet(new String[]{"v", "g", "p"}))) {
                return null;
            }

            byte[] servicePrefix = VERSION_BYTES;
            if (!Arrays.equals(servicePrefix, (byte[]) fields.get("v"))
                    || !MessageDigest.isEqual(validIdSet, (byte[]) fields.get("g"))) {
                return null;
            }

            byte[] payload = (byte[]) MapsKt.getValue(fields, "p");
            if (payload.length >= 48 && payload.length < 213) {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(loginRecord.aesKey, "AES");
                GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, payload, 0, 12);
                cipher.init(2, secretKeySpec, gcmParameterSpec);
                cipher.updateAAD(ArraysKt.plus(servicePrefix, validIdSet));

                byte[] plain = cipher.doFinal(payload, 12, payload.length - 12);
                try {
                    ByteBuffer buffer = ByteBuffer.wrap(plain);
                    UUID uuid = new UUID(buffer.getLong(), buffer.getLong());
                    int numberLength = buffer.get() & 255;
                    if (!uuid.equals(ownInstallationId) && 1 <= numberLength && numberLength < 7) {
                        if (buffer.remaining() < numberLength + 1) {
                            return null;
                        }

                        byte[] dst = new byte[numberLength];
                        buffer.get(dst);
                        Charset charsetSecret = Charsets.US_ASCII;
                        String number = new String(dst, charsetSecret);

                        int nameLength = buffer.get() & 255;
                        if (1 <= nameLength && nameLength < 161 && buffer.remaining() == nameLength) {
                            CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
                            CodingErrorAction codingErrorAction =
                                    CodingErrorAction.REPORT;
                            String name = decoder.onMalformedInput(codingErrorAction)
                                    .onUnmappableCharacter(codingErrorAction)
                                    .decode(buffer)
                                    .toString();
                            Intrinsics.checkNotNullExpressionValue(name, "toString(...)");
                            DirectoryEntry directoryEntry = new DirectoryEntry(name, number);
                            if (AccountUtils.isValidEntry(directoryEntry))
                                return new ColleaguePeer(uuid, directoryEntry);
                        }
                    }
                    return null;
                } finally {
                    Intrinsics.checkNotNull(plain);
                    ArraysKt.fill(plain, (byte) 0, 0, plain.length);
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static final Map encryptPayload(
            LoginRecord loginRecord, ColleaguePeer availability)
            throws InvalidAlgorithmParameterException,
                    InvalidKeyException,
                    NoSuchAlgorithmException,
                    BadPaddingException,
                    IllegalBlockSizeException,
                    NoSuchPaddingException {
        byte[] validIdSet = loginRecord.groupId;
        UUID uuid = availability.installationId;
        DirectoryEntry directoryEntry = availability.profile;

        if (!AccountUtils.isValidEntry(directoryEntry)) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        byte[] nameBytes = directoryEntry.displayName.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(nameBytes, "getBytes(...)");
        byte[] numberBytes = directoryEntry.phoneNumber.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(numberBytes, "getBytes(...)");
        byte[] array =
                ByteBuffer.allocate(numberBytes.length + 18 + nameBytes.length)
                        .putLong(uuid.getMostSignificantBits())
                        .putLong(uuid.getLeastSignificantBits())
                        .put((byte) numberBytes.length)
                        .put(numberBytes)
                        .put((byte) nameBytes.length)
                        .put(nameBytes)
                        .array();

        byte[] nonce = new byte[12];
        secureRandom.nextBytes(nonce);

        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, new SecretKeySpec(loginRecord.aesKey, "AES"), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(ArraysKt.plus(VERSION_BYTES, validIdSet));

            byte[] sealed = cipher.doFinal(array);

            return MapsKt.mapOf(
                    new Pair("v", Arrays.copyOf(VERSION_BYTES, 1)),
                    new Pair("g", Arrays.copyOf(validIdSet, validIdSet.length)),
                    new Pair("p", ArraysKt.plus(nonce, sealed)));
        } finally {
            Intrinsics.checkNotNull(array);
            ArraysKt.fill(array, (byte) 0, 0, array.length);
        }
    }

    public static byte[] hmacSha256(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            byte[] digest = mac.doFinal(data);
            Intrinsics.checkNotNullExpressionValue(digest, "run(...)");
            return digest;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // HKDF-SHA256 producing a 32-byte key; intermediate blocks are wiped after use.
    public static byte[] hkdf(byte[] keyMaterial, byte[] salt, byte[] info) {
        byte[] prk = salt.length == 0 ? new byte[32] : salt;
        byte[] pseudoRandomKey = hmacSha256(prk, keyMaterial);
        byte[] previous = new byte[0];
        try {
            byte[] output = new byte[32];
            int i = 0;
            for (int counter = 1; i < 32; counter++) {
                byte[] block = hmacSha256(pseudoRandomKey, ArraysKt.plus(ArraysKt.plus(previous, info), new byte[]{(byte) counter}));
                ArraysKt.fill(previous, (byte) 0, 0, previous.length);
                previous = block;
                int minVal = Math.min(block.length, 32 - i);
                System.arraycopy(block, 0, output, i, minVal);
                i += minVal;
            }
            return output;
        } finally {
            ArraysKt.fill(pseudoRandomKey, (byte) 0, 0, pseudoRandomKey.length);
            ArraysKt.fill(previous, (byte) 0, 0, previous.length);
        }
    }

    public static final ColleaguePeer decryptPayloadMap(
            LoginRecord loginRecord, Map payload, UUID ownInstallationId) {
        Intrinsics.checkNotNullParameter(ownInstallationId, "own");

        try {
            if (Intrinsics.areEqual(
                    payload.keySet(),
                    ArraysKt.toSet(new String[]{"v", "g", "p"}))) {
                for (Object value : payload.values()) {
                    if (((byte[]) value).length > 240) {
                        return null;
                    }
                }
                LinkedHashMap decoded =
                        new LinkedHashMap(MapsKt.mapCapacity(payload.size()));
                for (Object obj : payload.entrySet()) {
                    Map.Entry entry = (Map.Entry) obj;
                    decoded.put(entry.getKey(), Base64.getDecoder().decode((byte[]) entry.getValue()));
                }
                return decryptPayload(loginRecord, decoded, ownInstallationId);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public static final String accountId(UUID installation, String account) {
        Intrinsics.checkNotNullParameter(installation, "installation");

        if (account == null) {
            String string = installation.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            return string;
        }

        byte[] bytes =
                ("Dialmora NSD account v1\u0000"
                        + installation
                        + "\u0000"
                        + account)
                        .getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        String string2 = UUID.nameUUIDFromBytes(bytes).toString();
        Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
        return string2;
    }

    public static LinkedHashMap encodePayload(Map payload) {
        LinkedHashMap encoded = new LinkedHashMap(MapsKt.mapCapacity(payload.size()));
        for (Object obj : payload.entrySet()) {
            Object key = ((Map.Entry) obj).getKey();
            String value = Base64.getEncoder().encodeToString((byte[]) ((Map.Entry) obj).getValue());
            if (value.length() > 240) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            encoded.put(key, value);
        }
        return encoded;
    }

    public static final LoginRecord deriveConfig(String server, String login) {
        Intrinsics.checkNotNullParameter(server, "server");
        Intrinsics.checkNotNullParameter(login, "login");
        CharSequence trimmedLogin = StringsKt.trim(login);
        int index = StringsKt.getLastIndex(trimmedLogin);
        // The secret is the trimmed login without its trailing digits.
        String secret = "";
        while (true) {
            if (-1 >= index) {
                break;
            }

            char ch = trimmedLogin.charAt(index);
            if (ch < '0' || ch >= ':') {
                CharSequence prefix = trimmedLogin.subSequence(0, index + 1);
                secret = prefix.toString();
                break;
            }

            index--;
        }
        if (secret.length() == 0
                || secret.length() == StringsKt.trim(login).toString().length()
                || StringsKt.isBlank(server)
                || server.length() > 253
                || login.length() > 256) {
            return null;
        }

        String combined = server.concat(secret);
        for (int i = 0; i < combined.length(); i++) {
            if (Character.isISOControl(combined.charAt(i))) {
                return null;
            }
        }

        String serverKey = StringsKt.trim(server).toString();
        if (CallUtils.serverTypeFor(serverKey) == Protocol.OTOTELEFON) {
            serverKey = "203.0.113.66";
        } else {
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            serverKey = serverKey.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(serverKey, "toLowerCase(...)");
        }
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String lowerCaseSecret = secret.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCaseSecret, "toLowerCase(...)");
        byte[] serverSecret = (serverKey + (char) 0 + lowerCaseSecret).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(serverSecret, "getBytes(...)");

        try {
            byte[] serverKeyBytes = "Dialmora NSD group v1".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(serverKeyBytes, "getBytes(...)");
            byte[] groupId = Arrays.copyOf(hmacSha256(serverSecret, serverKeyBytes), 16);
            Intrinsics.checkNotNullExpressionValue(groupId, "copyOf(...)");
            byte[] salt = "Dialmora NSD salt v1".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(salt, "getBytes(...)");
            byte[] info = "Dialmora NSD AES-GCM v1".getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(info, "getBytes(...)");
            byte[] key = hkdf(serverSecret, salt, info);
            return new LoginRecord(groupId, key, 1);
        } finally {
            ArraysKt.fill(serverSecret, (byte) 0, 0, serverSecret.length);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
