// Stand-in for Minecraft's Util (intermediary class_156): only what the project calls.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;


public class class_156 {
    public static final UUID field_25140 = new UUID(0L, 0L);

    public static long method_658() { return System.nanoTime() / 1_000_000L; }
    public static long m_137550_() { return method_658(); }

    /** Replaces target by the fresh file, keeping the old one as backup until the move is done. */
    public static void m_137462_(File target, File fresh, File backup) {
        try {
            Files.deleteIfExists(backup.toPath());
            if (target.exists()) Files.move(target.toPath(), backup.toPath(), StandardCopyOption.REPLACE_EXISTING);
            try {
                Files.move(fresh.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                if (backup.exists()) Files.move(backup.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                throw e;
            }
            Files.deleteIfExists(backup.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
