/*
 * Buffers command batches while no receiver is attached and replays them in arrival order once one
 * attaches. Later batches go straight to the receiver.
 */
package app.navigation.cicerone;

import app.navigation.cicerone.commands.Command;
import java.util.LinkedList;
import java.util.Queue;

class CommandQueue implements CommandSink {
    /**
     * Command receiver.
     */
    private CommandReceiver receiver;


    /**
     * Pending command queue.
     */
    private Queue<Command[]> pending = new LinkedList<Command[]>();


    @Override
    public void detach() {
        this.receiver = null;
    }


    @Override
    public void attach(CommandReceiver receiver) {
        this.receiver = receiver;
        // Checking the receiver for null keeps attach(null) from polling batches only to queue
        // them again.
        while (!this.pending.isEmpty() && receiver != null) {
            deliver(this.pending.poll());
        }
    }


    void deliver(Command[] commands) {
        if (receiver != null) {
            receiver.apply(commands);
        } else {
            pending.add(commands);
        }
    }
}
