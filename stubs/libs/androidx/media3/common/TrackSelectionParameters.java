// Stand-in for media3 TrackSelectionParameters (androidx.media3 not served): which track types are off.
package androidx.media3.common;

import java.util.HashSet;
import java.util.Set;

public class TrackSelectionParameters {
    /**
     * This is a mutable HashSet in this stub, unlike media3, where disabledTrackTypes is an
     * ImmutableSet.
     */
    public final Set<Integer> disabledTrackTypes;

    TrackSelectionParameters(Set<Integer> disabledTrackTypes) {
        this.disabledTrackTypes = disabledTrackTypes;
    }

    public static TrackSelectionParameters getDefaults() {
        return new TrackSelectionParameters(new HashSet<Integer>());
    }

    public Builder buildUpon() {
        return new Builder(disabledTrackTypes);
    }

    public static class Builder {
        private final Set<Integer> disabled;

        Builder(Set<Integer> disabled) {
            this.disabled = new HashSet<>(disabled);
        }

        public Builder setTrackTypeDisabled(int trackType, boolean disabled) {
            if (disabled) this.disabled.add(trackType);
            else this.disabled.remove(trackType);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(disabled);
        }
    }
}
