/*
 * Turns the backend's answer to a vintage lookup into menu scan matches and hands them to
 * WineListScannerActivity.openResults. The response map is keyed by line index, and that index
 * also selects from rects and texts, so the three must stay in step. Each rectangle becomes one
 * match, with its box scaled into the 0..1 range by the image size, and the list is sorted before
 * it is handed over. An unsuccessful call, an empty body or a transport failure passes null
 * instead, which the activity treats as no match.
 */
package com.soltator.activities;

import android.graphics.Rect;

import com.soltator.restmanager.jsonModels.MenuScanMatch;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import util.MatchComparator;

import com.google.mlkit.vision.common.InputImage;

import retrofit2.Response;

/**
 * Builds menu scan matches from the recognized text lines and the vintages looked up for them.
 */
public final class VintageMatchCallback implements retrofit2.Callback<Map<Integer, VintageBackend>> {
   /**
    * Boxes of the recognized lines, in the same order as texts; the position of each box is the
    * key looked up in the response map.
    */
   public final List<Rect> rects;
   public final List<String> texts;
   /**
    * Only its width and height are read, as the divisors that scale each box into the 0..1 range.
    */
   public final InputImage imageScale;
   public final WineListScannerActivity activity;

   public VintageMatchCallback(WineListScannerActivity activity, List<Rect> rects, List<String> texts,
                        InputImage imageScale) {
      this.activity = activity;
      this.rects = rects;
      this.texts = texts;
      this.imageScale = imageScale;
   }

   @Override
   public void onResponse(retrofit2.Call<Map<Integer, VintageBackend>> call,
                          Response<Map<Integer, VintageBackend>> response) {
      if (response.isSuccessful()) {
         response.toString();
         Map<Integer, VintageBackend> map = response.body();
         if (map == null) {
            activity.openResults(null);
         } else {
            ArrayList<MenuScanMatch<VintageBackend>> matches = new ArrayList<>();

            int index = 0;
            MenuScanMatch<VintageBackend> match;
            for (Rect rect : rects) {
               match = new MenuScanMatch<>();
               // A missing key leaves the match without id or vintage, but it is still added, so
               // every recognized line appears in the list.
               VintageBackend vintage = map.get(index);

               if (vintage != null){
                  match.setId((int) vintage.getId());
                  match.setVintage(vintage);
               }

               // Corners go clockwise from top-left, each as an [x, y] pair divided by the image
               // size; a box at left 100, top 50 in a 1000x800 image gives topLeft [0.1, 0.0625].
               ArrayList<Float> topLeft = new ArrayList<>(Arrays.asList((float) rect.left / imageScale.getWidth(),
                     (float) rect.top / imageScale.getHeight()));
               ArrayList<Float> topRight = new ArrayList<>(Arrays.asList((float) rect.right / imageScale.getWidth(),
                     (float) rect.top / imageScale.getHeight()));
               ArrayList<Float> bottomRight = new ArrayList<>(Arrays.asList((float) rect.right / imageScale.getWidth(),
                     (float) rect.bottom / imageScale.getHeight()));
               ArrayList<Float> bottomLeft = new ArrayList<>(Arrays.asList((float) rect.left / imageScale.getWidth(),
                     (float) rect.bottom / imageScale.getHeight()));

               match.setBoundingArea(new ArrayList<>(Arrays.asList(topLeft, topRight, bottomRight, bottomLeft)));
               match.setRect(rect);
               match.setLine(index);
               // texts must hold at least as many entries as rects, or get(index) throws.
               match.setText(texts.get(index));

               matches.add(match);
               index++;
            }

            // Sorting comes after the loop, so each match keeps the line index it was built with,
            // not its position after sorting.
            Collections.sort(matches, new MatchComparator(3));

            activity.openResults(matches);
         }
      } else {
         activity.openResults(null);
      }
   }

   @Override
   public void onFailure(retrofit2.Call<Map<Integer, VintageBackend>> call, Throwable t) {
      activity.openResults(null);
   }
}
