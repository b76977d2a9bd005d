/*
 * Wraps each authentication challenge OkHttp parses from a response in a ResponseEntry, keeping
 * response order, and exposes them as a read-only list, which is empty when there are none.
 */
package app.network;

import okhttp3.Challenge;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import model.ResponseEntry;

import okhttp3.Response;

public final class ResponseItems {
  public final List<ResponseEntry> items;

  public ResponseItems(Response response) {
    LinkedList<ResponseEntry> entries = new LinkedList<>();
    for (Challenge challenge : response.challenges()) {
      entries.add(new ResponseEntry(challenge, 15));
    }
    this.items = Collections.unmodifiableList(entries);
  }
}
