package ly.img.android.pesdk.backend.model;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * An event accessor. It gets its handler and the handler's flags of the events raised so far.
 */
public interface EventSetInterface {
    void setHandler(StateHandler handler, boolean[] initStates);
}
