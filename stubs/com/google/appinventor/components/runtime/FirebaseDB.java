// Stands in for App Inventor's FirebaseDB and its Firebase server: an in-memory store per bucket.
package com.google.appinventor.components.runtime;

import java.util.*;

public class FirebaseDB implements Component {
  private static final Map<List<String>, Object> store = new HashMap<>();
  private static final Set<FirebaseDB> all = Collections.newSetFromMap(new WeakHashMap<>());

  private String bucket = "";

  public FirebaseDB(ComponentContainer container) {
    all.add(this);
  }

  public void ProjectBucket(String bucket) {
    this.bucket = bucket;
  }

  /**
   * Raises DataChanged synchronously for each instance on the bucket; App Inventor's FirebaseDB
   * raises it when the server reports the change.
   */
  public void StoreValue(String tag, Object value) {
    store.put(List.of(bucket, tag), value);
    for (FirebaseDB db : new ArrayList<>(all)) {
      if (db.bucket.equals(bucket)) {
        EventDispatcher.dispatchEvent(db, "DataChanged", tag, value);
      }
    }
  }
}
