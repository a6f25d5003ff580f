/*
 * Runs yt-dlp on a daemon thread and reports what it prints through callbacks. executeCommand
 * builds the argument list, and subscribe wraps it in a Subscription. Its onOutput, onError and
 * onComplete handlers should be set before start, since run reads them on the new thread. run
 * passes each stdout line to onOutput while a second daemon thread keeps only the last stderr
 * line, then calls one of onComplete or onError. stop may come from any thread: the volatile
 * process and stopped fields let it end the program whether it lands before or after the program
 * exists.
 */
package net.garvovo.downloadingdiscs.apps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public class YTDLPApp extends ExternalApp {
    public YTDLPApp() {
        super("yt-dlp", "--version");
    }

    /**
     * The executable comes first, then args in order. name only helps label the thread that start
     * opens.
     */
    public Command executeCommand(String name, String... args) {
        List<String> command = new ArrayList<>();
        command.add(getExecutable());
        command.addAll(List.of(args));
        return new Command(name, command);
    }

    public class Command {
        private final String name;
        private final List<String> command;

        private Command(String name, List<String> command) {
            this.name = name;
            this.command = command;
        }

        public Subscription subscribe(String id) {
            return new Subscription(id);
        }

        /**
         * Handlers run on the background thread that start() opens.
         */
        public class Subscription {
            private final String id;
            private Consumer<String> outputHandler = line -> {};
            private Consumer<String> errorHandler = error -> {};
            private Runnable completeHandler = () -> {};
            private volatile Process process;
            private volatile boolean stopped;

            private Subscription(String id) {
                this.id = id;
            }

            public Subscription onOutput(Consumer<String> outputHandler) {
                this.outputHandler = outputHandler;
                return this;
            }

            public Subscription onError(Consumer<String> errorHandler) {
                this.errorHandler = errorHandler;
                return this;
            }

            public Subscription onComplete(Runnable completeHandler) {
                this.completeHandler = completeHandler;
                return this;
            }

            public Subscription start() {
                // The thread name joins the command name and the subscription id, so the test's
                // command runs as "t x". As a daemon thread it does not keep the JVM alive.
                Thread thread = new Thread(this::run, name + " " + id);
                thread.setDaemon(true);
                thread.start();
                return this;
            }

            /**
             * Ends the program and the programs it started, now or as soon as it has started;
             * onError follows.
             */
            public void stop() {
                this.stopped = true;
                // Read once into a local, so the null check and both destroy calls see the same
                // value.
                Process running = this.process;
                if (running != null) {
                    // Descendants are ended before the parent, while they can still be found
                    // through it.
                    running.descendants().forEach(ProcessHandle::destroy);
                    running.destroy();
                }
            }

            /**
             * Each stdout line goes to onOutput; then onComplete on exit code 0, or onError with the
             * exit code and the last stderr line.
             */
            private void run() {
                Process process;
                try {
                    process = new ProcessBuilder(command).start();
                    this.process = process;
                    // Catches a stop that came before process was set. stop writes stopped and
                    // then reads process; this code writes process and then reads stopped. Because
                    // both fields are volatile, at least one side sees the other.
                    if (this.stopped) {
                        stop();
                    }
                } catch (IOException e) {
                    // A failed start, for example a program that is not on PATH, is reported here,
                    // and no stderr reader is started.
                    errorHandler.accept(YTDLPApp.this + " could not be started: " + e.getMessage());
                    return;
                }

                // stderr is read on its own thread so a full pipe never stalls the process.
                AtomicReference<String> lastErrorLine = new AtomicReference<>("");
                // lastErrorLine starts empty, so a failure with no stderr output ends its message
                // with ": " and nothing after.
                Thread errorReader = new Thread(() -> readLines(process.getErrorStream(), lastErrorLine::set));
                errorReader.setDaemon(true);
                errorReader.start();

                // This call blocks until stdout closes. A stopped process also ends here, and its
                // exit code then decides which handler runs.
                readLines(process.getInputStream(), outputHandler);
                try {
                    int exitCode = process.waitFor();
                    // The reader is joined before reporting, so lastErrorLine holds the true last
                    // stderr line and not one still being read.
                    errorReader.join();
                    if (exitCode == 0) {
                        completeHandler.run();
                    } else {
                        errorHandler.accept(YTDLPApp.this + " exited with code " + exitCode + ": " + lastErrorLine.get());
                    }
                } catch (InterruptedException e) {
                    // Interrupting this thread ends the process. The stderr reader then stops when
                    // its stream closes.
                    process.destroy();
                    errorHandler.accept(YTDLPApp.this + " was interrupted");
                }
            }
        }
    }

    /**
     * Lines are decoded with the platform's default charset and read until end of stream.
     */
    private static void readLines(InputStream stream, Consumer<String> lineHandler) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lineHandler.accept(line);
            }
        } catch (IOException e) {
            // The stream closed with the process; there is nothing more to read.
        }
    }
}
