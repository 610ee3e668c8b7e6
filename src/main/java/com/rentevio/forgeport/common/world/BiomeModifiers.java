/*
 * Scans every data directory on the class path, in folders and jars alike, for biome modifier JSON
 * files. It parses each one to check that it is a JSON object and logs how many parsed; the parsed
 * objects are not kept. A failure in one file is logged and that file skipped. A failure while
 * listing stops the scan but still logs the count reached so far.
 */
package com.rentevio.forgeport.common.world;

import com.google.gson.JsonParser;

import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Forge biome modifiers ({@code data/<ns>/forge/biome_modifier/*.json}). The stand-in game has no
 * biome API to hand them to, so they are only read from the class path and counted.
 */
public final class BiomeModifiers {
    private static final Logger LOG = LoggerFactory.getLogger("forgeport");

    private BiomeModifiers() {}

    public static void load() {
        int count = 0;
        try {
            // getResources gives one URL per class-path root that has a data entry, so each jar
            // and folder is walked on its own.
            for (URL url : Collections.list(BiomeModifiers.class.getClassLoader().getResources("data"))) {
                URI uri = url.toURI();
                // A jar URI needs a zip file system before Path.of can resolve it. If one is
                // already open for the same jar, newFileSystem throws and that file system is used
                // instead.
                if (uri.getScheme().equals("jar")) {
                    try {
                        FileSystems.newFileSystem(uri, Map.of());
                    } catch (FileSystemAlreadyExistsException ignored) {
                        // already open: Path.of below uses it
                    }
                }
                Path root = Path.of(uri);
                List<Path> files;
                // data/<ns>/forge/biome_modifier/<name>.json is four levels below data.
                try (Stream<Path> walk = Files.walk(root, 4)) {
                    // Separators are changed to '/' so the pattern also holds for Windows paths.
                    // For example, minecraft/forge/biome_modifier/a.json matches, while
                    // minecraft/forge/other/a.json and minecraft/forge/biome_modifier/a.txt do
                    // not.
                    files = walk.filter(p -> root.relativize(p).toString().replace('\\', '/').matches("[^/]+/forge/biome_modifier/[^/]+\\.json")).toList();
                }
                for (Path file : files) {
                    try (Reader reader = Files.newBufferedReader(file)) {
                        // getAsJsonObject throws for a root that is not an object, such as a
                        // top-level array. Such files are logged as errors and not counted.
                        JsonParser.parseReader(reader).getAsJsonObject();
                        count++;
                    } catch (Exception e) {
                        LOG.error("Couldn't parse biome modifier {}", file, e);
                    }
                }
            }
        } catch (Exception e) {
            LOG.error("Couldn't list biome modifiers", e);
        }
        // Always runs, even after a listing error.
        LOG.info("Loaded {} biome modifiers (not applied: no biome API)", count);
    }
}
