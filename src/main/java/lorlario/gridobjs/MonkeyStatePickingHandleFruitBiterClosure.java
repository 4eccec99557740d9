/*
 * An ActionQueue command that keeps one fruit biter and, when run, restarts the shake animation
 * reached through that biter's picking state.
 */
package lorlario.gridobjs;

import selrivan.objects.ActionQueue;

class MonkeyStatePickingHandleFruitBiterClosure implements ActionQueue.Command {
    private final MonkeyState.Picking.HandleFruitBiter biter;

    MonkeyStatePickingHandleFruitBiterClosure(MonkeyState.Picking.HandleFruitBiter biter){
        this.biter = biter;
    }

    public void execute() {
        // Resets the shake frames and sets the shake handle for the current facing.
        biter.picking.outer.me.startShakeAnim();
    } 
}
