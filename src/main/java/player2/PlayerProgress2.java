/*
 * Immutable snapshot of three int readings, the type MediaPlayer.observeProgress emits. equals and
 * hashCode both use all three fields, so equal snapshots hash alike; for position 1, duration 2
 * and buffer 3 the hash is (1*31+2)*31+3 = 1026, and large values simply wrap on int overflow.
 */
package player2;

public final class PlayerProgress2 {
    public final int position;
    public final int duration;
    public final int bufferPosition;

    public PlayerProgress2(int position, int duration, int bufferPosition){
        this.position = position;
        this.duration = duration;
        this.bufferPosition = bufferPosition;
    }
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof PlayerProgress2)) return false;

        PlayerProgress2 playState = (PlayerProgress2) other;
        if (position != playState.position) return false;
        if (duration != playState.duration) return false;
        return bufferPosition == playState.bufferPosition;
    }
    @Override
    public int hashCode() {
        int result = position;
        result = result * 31 + duration;
        result = result * 31 + bufferPosition;

        return result;
    }

    @Override
    public String toString() {
        return "PlayerProgress(position=" + position + ", duration=" + duration + ", bufferPosition=" + bufferPosition + ")";
    }
}
