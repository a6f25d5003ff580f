/*
 * Keeps an in-memory map from UUID keys to URL strings and answers lookups both ways: directly by
 * key, or by URL through a scan of every entry. DownloadableAudioMapManager holds one instance of
 * it and converts it to and from JSON through this field.
 */
package net.garvovo.downloadingdiscs.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

public class DownloadableAudioMap {
    /**
     * Not final, because setMap swaps in a whole new HashMap.
     */
    private Map<UUID, String> downloadedAudioMap = new HashMap<>();

    public boolean isURLPresent(String url) {
        return this.downloadedAudioMap.containsValue(url); // check if url is present in values
    }

    public void clearMap() {
        this.downloadedAudioMap.clear();
    }

    public void addAttemptedURL(UUID uuid, String url) {
        this.downloadedAudioMap.put(uuid, url); // new url with associated UUID
    }

    public void removeDownloadedAudio(UUID uuid) {
        this.downloadedAudioMap.remove(uuid);
    }

    public String getURLfromUUID(UUID uuid){
        return this.downloadedAudioMap.get(uuid);
    }

    /**
     * Returns the key of the first entry whose URL matches, or null if none does. If two keys
     * share one URL, the one returned depends on HashMap iteration order.
     */
    public UUID getUUIDfromURL(String url){
        for (Map.Entry<UUID, String> entry : this.downloadedAudioMap.entrySet()) {
            if (Objects.equals(entry.getValue(), url)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Hands out the live map, so changes made through it change this object.
     */
    public Map<UUID, String> getMap() {
        return this.downloadedAudioMap;
    }

    public void setMap(Map<UUID, String> newMap){
        // Copies the entries so later edits to the argument don't reach this map.
        this.downloadedAudioMap = new HashMap<>(newMap);
    }

    @Override
    public String toString() {
        return downloadedAudioMap.entrySet()
                .stream()
                .map(e -> e.getKey() + "=" + e.getValue())
                .collect(Collectors.joining(", ", "{", "}"));
    }
}
