/*
 * Test helper that builds a java command for one side's main class, using the agent jar from the
 * build folder. It starts the command in the given folder with output going to output.txt and
 * feeds it the given lines on standard input. A "wait" line is not sent but makes the feeder
 * pause, and stdin is closed after the last line. run then waits up to 120 seconds for the exit
 * and fails on a timeout or a nonzero exit.
 */
package com.rentevio;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program the way the README does (the agent, the class path, one of the two mains) in
 * a folder of its own, feeds it input lines and returns what it printed.
 */
public final class Game {
    public static final String CLIENT = "net.minecraft.client.main.Main";
    public static final String SERVER = "net.minecraft.server.Main";

    private Game() {
    }

    /**
     * Each call makes a fresh temporary folder, so runs do not share files; nothing here deletes
     * it.
     */
    public static Path folder() throws IOException {
        return Files.createTempDirectory("game");
    }

    public static String client(Path dir, String... lines) throws Exception {
        return run(dir, "client", CLIENT, lines);
    }

    public static String server(Path dir, String... lines) throws Exception {
        return run(dir, "server", SERVER, lines);
    }

    public static String run(Path dir, String side, String main, String... lines) throws Exception {
        return run(dir, side, main, List.of(), lines);
    }

    /** The probe mod of the tests (src/test/resources) is on the class path too. */
    public static String run(Path dir, String side, String main, List<String> jvm, String... lines) throws Exception {
        // The parent of the compiled test classes' location is the build folder, where the sibling
        // class folders, cp.txt and the agent jar are looked up.
        Path target = Path.of(Game.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
        String cp = String.join(File.pathSeparator, target.resolve("classes").toString(),
                target.resolve("example").toString(), target.resolve("test-classes").toString(),
                Files.readString(target.resolve("cp.txt")).trim());
        // Takes the first file ending in -agent.jar in listing order; if there is none,
        // orElseThrow fails with NoSuchElementException.
        Path agent = Files.list(target).filter(p -> p.toString().endsWith("-agent.jar")).findFirst().orElseThrow();
        Path output = dir.resolve("output.txt");
        // Uses the same java as the running test JVM, passing the side name after "=" as the
        // agent's argument; the extra JVM options go before -cp.
        List<String> command = new java.util.ArrayList<>(List.of(
                Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-javaagent:" + agent + "=" + side));
        command.addAll(jvm);
        command.addAll(List.of("-cp", cp, main));
        // Standard error is merged into standard output, and both go to output.txt, which the wait
        // loop polls and the end reads.
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
                .redirectOutput(output.toFile()).start();
        // A line "wait <ms>" is not sent: once a player has joined, the input pauses until the
        // program has printed nothing for that long (it has run the lines before), for what runs
        // on the wall clock.
        try (var in = new java.io.PrintStream(process.getOutputStream(), true, StandardCharsets.UTF_8)) {
            for (String line : lines) {
                if (!line.startsWith("wait ")) {
                    in.println(line);
                    continue;
                }
                // For example, "wait 500" gives a quiet period of 500 ms; size -1 makes the first
                // size check count as a change.
                long quiet = Long.parseLong(line.substring(5)), size = -1, since = System.currentTimeMillis();
                long deadline = since + 60_000;
                // Keeps waiting while the process lives and the 60-second deadline has not passed,
                // as long as either no join line has appeared yet or the output changed within the
                // quiet period.
                while (process.isAlive() && System.currentTimeMillis() < deadline
                        && (!Files.readString(output).contains("joined the game") || System.currentTimeMillis() - since < quiet)) {
                    Thread.sleep(20);
                    // Any change in file size restarts the quiet period.
                    if (Files.size(output) != size) {
                        size = Files.size(output);
                        since = System.currentTimeMillis();
                    }
                }
            }
        }
        // Stdin has already closed at the end of the try block; the process then gets 120 seconds
        // before it is killed and the test fails with its output.
        if (!process.waitFor(120, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("no exit in time:\n" + Files.readString(output));
        }
        String out = Files.readString(output);
        if (process.exitValue() != 0) {
            throw new AssertionError("exit " + process.exitValue() + ":\n" + out);
        }
        return out;
    }
}
