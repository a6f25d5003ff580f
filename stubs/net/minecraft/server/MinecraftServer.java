// Stand-in for Minecraft: MinecraftServer, resolving save paths under one save folder and running the
// tasks handed to it on the thread that ticks it.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.minecraft.class_5218;

public class MinecraftServer implements Executor {
    private final Path saveDir;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public MinecraftServer(Path saveDir) {
        this.saveDir = saveDir;
    }

    public Path method_27050(class_5218 savePath) {
        return saveDir.resolve(savePath.method_27423()).normalize();
    }

    /** Queues the task for the server thread. */
    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** The server thread's part of a tick: runs the queued tasks. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }
}
