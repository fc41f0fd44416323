/*
 * Tracks route candidates for the player's current position and keeps a lookup from candidates to
 * the timeline that holds them. updateCandidates stores a new list, sets the first and fallback
 * candidates, computes bestMatch only if none is set, and then rebuilds the lookup. refresh always
 * recomputes bestMatch and rebuilds the lookup. updateBestMatch recomputes bestMatch only.
 * findMatch checks the player's source id, group position and next group index against the list.
 * rebuildLookup reads the previous lookup while building the new one, so the old map must stay in
 * place until the build ends.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzfvq;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class RouteResolver {
    /**
     * Set from the head of the last non-empty list. An empty update leaves it unchanged.
     */
    public RouteCandidate firstCandidate;
    /**
     * Set together with firstCandidate, and only when the list is non-empty.
     */
    public RouteCandidate fallbackCandidate;
    @Nullable
    public RouteCandidate bestMatch;
    public zzfvn candidates;
    public zzfvq lookup;
    /**
     * Reused buffer that findMatch fills for the current index.
     */
    public final PeriodInfo period;

    public RouteResolver(PeriodInfo period) {
        this.period = period;
        this.candidates = zzfvn.of();
        this.lookup = zzfvq.of();
    }

    public static zzfvn getCandidates(RouteResolver resolver) {
        return resolver.candidates;
    }

    /**
     * Needs an equal sourceId. In a group, group and instance index must match; otherwise only
     * ungrouped candidates (groupIndex -1) with an equal nextGroupIndex match.
     */
    public static boolean matches(RouteCandidate candidate, @Nullable Object sourceId, boolean inGroup, int groupIndex, int indexInGroup, int nextGroupIndex) {
        // By the equals contract, a null sourceId matches nothing, so an empty timeline never
        // yields a match.
        boolean sourceMatch = candidate.sourceId.equals(sourceId);
        boolean result = false;
        if (sourceMatch) {
            if (inGroup) {
                if (candidate.groupIndex == groupIndex && candidate.indexInGroup == indexInGroup) {
                    result = true;
                }
            } else if (candidate.groupIndex == -1 && candidate.nextGroupIndex == nextGroupIndex) {
                result = true;
            }
        }
        return result;
    }

    @Nullable
    public static RouteCandidate findMatch(PlayerState player, zzfvn candidates, @Nullable RouteCandidate firstCandidate, PeriodInfo period) {
        PeriodTimeline timeline = player.getTimeline();
        int currentIndex = player.getCurrentIndex();
        // With an empty timeline there is no current uid, so sourceId is null.
        Object sourceId = !timeline.isEmpty() ? timeline.uidAt(currentIndex) : null;

        // Stays -1 while the player is in a group or the timeline is empty. Example: outside a
        // group, with position mapping to group 2, only candidates with groupIndex -1 and
        // nextGroupIndex 2 match.
        int nextGroupIndex = -1;
        if (!player.isInGroup() && !timeline.isEmpty()) {
            nextGroupIndex = timeline.fillPeriod(currentIndex, period, false).groupIndexAfter(TimeUnits.toMicros(player.getPosition()));
        }

        // The first candidate in list order wins, even if later ones also match.
        for (int i = 0; i < candidates.size(); i++) {
            RouteCandidate candidate = (RouteCandidate) candidates.get(i);
            if (matches(candidate, sourceId, player.isInGroup(), player.getGroupIndex(), player.getIndexInGroup(), nextGroupIndex)) {
                return candidate;
            }
        }

        // Without candidates, the first candidate may still be the match
        boolean firstMatch = false;
        // The first candidate is tried only when the list is empty.
        if (candidates.isEmpty() && firstCandidate != null) {
            firstMatch = matches(firstCandidate, sourceId, player.isInGroup(), player.getGroupIndex(), player.getIndexInGroup(), nextGroupIndex);
        }

        if (firstMatch) {
            return firstCandidate;
        }

        return null;
    }

    public final void addIfPresent(zzfvq.Builder builder, @Nullable RouteCandidate candidate, PeriodTimeline timeline) {
        if (candidate != null) {
            // Prefer the given timeline when it knows the candidate, else the one already mapped
            if (timeline.indexOf(candidate.sourceId) != -1) {
                builder.put(candidate, timeline);
            } else {
                // Reads the lookup that is still current, so a candidate missing from the new
                // timeline keeps its earlier mapping, or is dropped if it had none.
                PeriodTimeline mappedValue = getMappedValue(candidate);
                if (mappedValue != null) {
                    builder.put(candidate, mappedValue);
                }
            }
        }
    }

    public final void rebuildLookup(PeriodTimeline timeline) {
        // A new map is built each time, so candidates from older calls fall out unless re-added.
        zzfvq.Builder builder = new zzfvq.Builder();

        zzfvn currentCandidates = candidates;
        if (currentCandidates.isEmpty()) {
            addIfPresent(builder, firstCandidate, timeline);

            // Add fallback if different from firstCandidate
            RouteCandidate currentFallback = fallbackCandidate;
            RouteCandidate currentFirst = firstCandidate;
            // The equality checks keep the same candidate from being put twice when first,
            // fallback and best coincide.
            if (!ObjectUtil.equal(currentFallback, currentFirst)) {
                addIfPresent(builder, currentFallback, timeline);
            }

            // Add best match if different from both
            RouteCandidate currentBest = bestMatch;
            if (!ObjectUtil.equal(currentBest, currentFirst) && !ObjectUtil.equal(currentBest, currentFallback)) {
                addIfPresent(builder, currentBest, timeline);
            }

        } else {
            for (int i = 0; i < currentCandidates.size(); i++) {
                addIfPresent(builder, (RouteCandidate) currentCandidates.get(i), timeline);
            }

            // Add the best match if it is not among the candidates
            RouteCandidate currentBest = bestMatch;
            // This puts bestMatch only if the list lacks it, so each key is added once. A null
            // bestMatch is ignored by addIfPresent.
            if (!currentCandidates.contains(currentBest)) {
                addIfPresent(builder, currentBest, timeline);
            }
        }

        // Replaced only after the build, because addIfPresent reads the old lookup.
        lookup = builder.build();
    }

    public final void updateCandidates(List candidates, @Nullable RouteCandidate fallback, PlayerState player) {
        // The list is stored before findMatch runs, so matching sees the new candidates.
        this.candidates = zzfvn.copyOf(candidates);

        if (!candidates.isEmpty()) {
            this.firstCandidate = (RouteCandidate) candidates.get(0);
            // A non-empty list requires a non-null fallback; getClass throws NullPointerException
            // otherwise.
            fallback.getClass();
            this.fallbackCandidate = fallback;
        }

        // An existing bestMatch is kept even if it is no longer in the new list.
        if (this.bestMatch == null) {
            this.bestMatch = findMatch(player, this.candidates, this.firstCandidate, this.period);
        }

        rebuildLookup(player.getTimeline());
    }

    public final void updateBestMatch(PlayerState player) {
        // Does not rebuild the lookup, so getMappedValue may not yet include a new bestMatch.
        this.bestMatch = findMatch(player, this.candidates, this.firstCandidate, this.period);
    }

    public final void refresh(PlayerState player) {
        this.bestMatch = findMatch(player, this.candidates, this.firstCandidate, this.period);
        rebuildLookup(player.getTimeline());
    }

    @Nullable
    public final RouteCandidate getLastCandidate() {
        if (this.candidates.isEmpty()) {
            return null;
        }

        zzfvn list = this.candidates;
        Object last;
        // The list is non-empty here, so both branches find an element. Indexing is used when the
        // type allows it; otherwise the iterator is walked to its end.
        if (list instanceof List) {
            if (list.isEmpty()) {
                throw new NoSuchElementException();
            } else {
                int size = list.size();
                last = list.get(size - 1);
            }
        } else {
            Iterator iterator = list.iterator();
            do {
                last = iterator.next();
            } while (iterator.hasNext());
        }
        return (RouteCandidate) last;
    }

    @Nullable
    public final PeriodTimeline getMappedValue(RouteCandidate key) {
        return (PeriodTimeline) this.lookup.get(key);
    }

    @Nullable
    public final RouteCandidate getFirstCandidate() {
        return this.firstCandidate;
    }

    @Nullable
    public final RouteCandidate getBestMatch() {
        return this.bestMatch;
    }

    @Nullable
    public final RouteCandidate getFallbackCandidate() {
        return this.fallbackCandidate;
    }
}
