package net.garvovo.downloadingdiscs.apps;

import java.io.IOException;

/**
 * A program the mod runs from outside the game, named by its command.
 */
public abstract class ExternalApp {
    private final String name;
    private final String versionFlag;

    protected ExternalApp(String name, String versionFlag) {
        this.name = name;
        this.versionFlag = versionFlag;
    }

    /**
     * The command that starts the program; by default its name, looked up on PATH.
     */
    protected String getExecutable() {
        return this.name;
    }

    /**
     * Runs the program with its version flag, discarding the output. True only when it started
     * and exited with code 0.
     */
    public boolean checkForApplication() {
        try {
            Process process = new ProcessBuilder(getExecutable(), this.versionFlag)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public String toString() {
        return this.name;
    }
}
