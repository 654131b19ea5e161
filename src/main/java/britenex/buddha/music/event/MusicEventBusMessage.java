package britenex.buddha.music.event;

/**
 * Player event posted by MusicPlayerManage: 0 playback started, 1 prepared (loaded and playing),
 * 2 finished, 3 paused, 4 progress (values = {position ms, percent 0-100}), 5 play mode changed,
 * 6 sound changed, 8 and 9 queue changed.
 */
public class MusicEventBusMessage {
    private final int eventType;
    private final int[] values;

    public MusicEventBusMessage(int eventType) {
        this(eventType, null);
    }

    public MusicEventBusMessage(int eventType, int[] values) {
        this.eventType = eventType;
        this.values = values;
    }

    public int getEventType() {
        return eventType;
    }

    public int[] getValues() {
        return values;
    }
}
