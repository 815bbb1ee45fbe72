package recording;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes copies out of the encrypted store into documents the user chose through the system
 * picker: the audio of a recording as an MPEG-4 file (copyDocument), and its copy notice (write).
 * Each copy is hashed as read back from its document, so the notice's checksum is that of the bytes
 * that actually arrived.
 */
public final class RecordingCopier {
    public final Context context;
    public final RecordingStore store;

    public RecordingCopier(Context context, RecordingStore store) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(store, "store");
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = store;
    }

    /**
     * Exports the recording's audio into the document at uri, named fileName, and returns the copy
     * with its SHA-256. Only a readable, complete recording can be copied. On failure the partly
     * written document is removed and the error is rethrown; an IOException without a message
     * makes the caller show its generic text.
     */
    public final RecordingCopyResult copyDocument(UUID recordingId, String fileName, String uri) throws IOException {
        Intrinsics.checkNotNullParameter(recordingId, "recordingId");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(uri, "uri");
        RecordingInfo info = find(recordingId);
        ContentResolver resolver = this.context.getContentResolver();
        Uri document = Uri.parse(uri);
        try {
            // The muxer seeks while writing, so the document is opened for reading and writing,
            // truncated first.
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(document, "rwt");
            if (descriptor == null) {
                throw new IOException();
            }
            try {
                RecordingFile.exportAudio(this.store, info, descriptor.getFileDescriptor());
            } finally {
                descriptor.close();
            }
            return new RecordingCopyResult(recordingId, fileName, sha256Of(resolver, document));
        } catch (IOException | RuntimeException e) {
            try {
                DocumentsContract.deleteDocument(resolver, document);
            } catch (Throwable deleteFailure) {
                ResultKt.createFailure(deleteFailure);
            }
            throw e;
        }
    }

    /**
     * Writes the copy notice of copy, as UTF-8 text, into the document at uri, replacing what it
     * held. The account is named by the label stored in the recording; without one the notice says
     * the account is unknown or removed.
     */
    public final void write(String uri, RecordingCopyResult copy) throws IOException {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(copy, "copy");
        RecordingInfo info = find(copy.recordingId);
        String notice = RecordingFile.buildCopyNotice(info, info.metadata.label, copy.fileName, copy.sha256);
        OutputStream out = this.context.getContentResolver().openOutputStream(Uri.parse(uri), "wt");
        if (out == null) {
            throw new IOException();
        }
        try {
            out.write(notice.getBytes(StandardCharsets.UTF_8));
            out.flush();
        } finally {
            out.close();
        }
    }

    /** A readable, complete recording of the library, or IOException. */
    private RecordingInfo find(UUID recordingId) throws IOException {
        for (Object entry : this.store.list()) {
            RecordingInfo info = (RecordingInfo) entry;
            if (info.id.equals(recordingId)) {
                if (!info.readable || !info.complete || info.metadata == null || info.trailer == null) {
                    break;
                }
                return info;
            }
        }
        throw new IOException();
    }

    /** The SHA-256 of the document's bytes as 64 lowercase hex digits. */
    public static String sha256Of(ContentResolver resolver, Uri document) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        InputStream in = resolver.openInputStream(document);
        if (in == null) {
            throw new IOException();
        }
        try {
            byte[] buffer = new byte[65536];
            int read;
            while ((read = in.read(buffer)) >= 0) {
                digest.update(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        byte[] hash = digest.digest();
        StringBuilder hex = new StringBuilder(64);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }
}
