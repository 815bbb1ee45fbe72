package pl.aldemex.sip;

import android.system.ErrnoException;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.EnumSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLinux;

/**
 * Makes Os.chmod and Os.stat tell the truth about a file's permission bits under Robolectric.
 * Robolectric's own ShadowLinux leaves chmod a no-op and reports the owner's read/write bits for
 * group and others too, so a check such as "mode is exactly 0600" (CredentialStore.verifyFileMode)
 * can never pass on the host. This shadow applies and reads the real POSIX permissions of the
 * host file system, for paths and for open files. Bound for every test in robolectric.properties.
 */
@Implements(className = "libcore.io.Linux", minSdk = 26, isInAndroidSdk = false)
public class ShadowLinuxFileModes extends ShadowLinux {

    @Implementation
    protected void chmod(String path, int mode) throws ErrnoException {
        Set<PosixFilePermission> permissions = EnumSet.noneOf(PosixFilePermission.class);
        if ((mode & 0400) != 0) permissions.add(PosixFilePermission.OWNER_READ);
        if ((mode & 0200) != 0) permissions.add(PosixFilePermission.OWNER_WRITE);
        if ((mode & 0100) != 0) permissions.add(PosixFilePermission.OWNER_EXECUTE);
        if ((mode & 040) != 0) permissions.add(PosixFilePermission.GROUP_READ);
        if ((mode & 020) != 0) permissions.add(PosixFilePermission.GROUP_WRITE);
        if ((mode & 010) != 0) permissions.add(PosixFilePermission.GROUP_EXECUTE);
        if ((mode & 04) != 0) permissions.add(PosixFilePermission.OTHERS_READ);
        if ((mode & 02) != 0) permissions.add(PosixFilePermission.OTHERS_WRITE);
        if ((mode & 01) != 0) permissions.add(PosixFilePermission.OTHERS_EXECUTE);
        try {
            Files.setPosixFilePermissions(new File(path).toPath(), permissions);
        } catch (IOException | UnsupportedOperationException e) {
            throw new ErrnoException("chmod", OsConstants.EIO);
        }
    }

    @Override
    @Implementation
    public StructStat stat(String path) throws ErrnoException {
        StructStat base = super.stat(path);
        Path file = new File(path).toPath();
        int mode;
        try {
            if (Files.isSymbolicLink(file)) {
                mode = OsConstants.S_IFLNK;
            } else if (Files.isDirectory(file)) {
                mode = OsConstants.S_IFDIR;
            } else if (Files.isRegularFile(file)) {
                mode = OsConstants.S_IFREG;
            } else {
                throw new ErrnoException("stat", OsConstants.ENOENT);
            }
            for (PosixFilePermission permission : Files.getPosixFilePermissions(file, LinkOption.NOFOLLOW_LINKS)) {
                switch (permission) {
                    case OWNER_READ: mode |= 0400; break;
                    case OWNER_WRITE: mode |= 0200; break;
                    case OWNER_EXECUTE: mode |= 0100; break;
                    case GROUP_READ: mode |= 040; break;
                    case GROUP_WRITE: mode |= 020; break;
                    case GROUP_EXECUTE: mode |= 010; break;
                    case OTHERS_READ: mode |= 04; break;
                    case OTHERS_WRITE: mode |= 02; break;
                    case OTHERS_EXECUTE: mode |= 01; break;
                    default: break;
                }
            }
        } catch (IOException | UnsupportedOperationException e) {
            throw new ErrnoException("stat", OsConstants.EIO);
        }
        return new StructStat(base.st_dev, base.st_ino, mode, base.st_nlink, base.st_uid, base.st_gid, base.st_rdev,
                base.st_size, base.st_atime, base.st_mtime, base.st_ctime, base.st_blksize, base.st_blocks);
    }

    // Os.fchmod and Os.fstat on an open file (the call history's AtomicFile write checks its mode
    // through them): the descriptor's file is found as Linux shows it (/proc/self/fd).
    @Implementation
    protected void fchmod(FileDescriptor fd, int mode) throws ErrnoException {
        chmod(pathOf(fd), mode);
    }

    @Override
    @Implementation
    protected StructStat fstat(FileDescriptor fd) throws ErrnoException {
        return stat(pathOf(fd));
    }

    private static String pathOf(FileDescriptor fd) throws ErrnoException {
        try {
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            int number = unsafe.getInt(fd, unsafe.objectFieldOffset(FileDescriptor.class.getDeclaredField("fd")));
            return Files.readSymbolicLink(Paths.get("/proc/self/fd/" + number)).toString();
        } catch (ReflectiveOperationException | java.io.IOException | RuntimeException e) {
            throw new ErrnoException("fstat", OsConstants.EBADF);
        }
    }
}
