/*
 * Callbacks for random listening: the outcome of a request with its count and code, the loaded
 * sounds, and the case of no network.
 */
package britenex.buddha.music.interf;

import britenex.buddha.entity.DtoSanskritSound;

import java.util.List;

/**
 * Random listening (RandomListenPresenter).
 */
public interface IRandomListenV {
    void onRandomListenResult(boolean success, int count, int code, String msg);

    void onRandomListLoaded(List<DtoSanskritSound> list, boolean isOk);

    void onNoNetwork();
}
