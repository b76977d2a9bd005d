/*
 * Builds an index over text lines by merging their bounds into one box and sorting the lines in
 * place. The sorted lines then supply the texts and a flat array of boxes, one slot per character.
 * The items field refers to the same list the caller passed, so the caller sees the new order.
 */
package com.torrator.android.dyscan;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TextBlockIndex{

	public ArrayList items;
	public boolean verticalOrder;
	public ArrayList<String> texts;
	public NormalizedBox bounds;
	public NormalizedBox[] boxes;

	public TextBlockIndex(ArrayList<TextLine> lines, Boolean verticalOrder){

		this.items = lines;
		// Unboxing fails with a NullPointerException if verticalOrder is null.
		this.verticalOrder = verticalOrder;
		this.texts = new ArrayList<String>();

		// The bounds start inverted so that the first line sets them. With no lines the box stays
		// inverted: left 1, right 0, top 1, bottom 0.
		float left = 1f;
		float right = 0f;
		float top = 1f;
		float bottom = 0f;

		// Union of all line bounds.
		for(TextLine line : lines){
			NormalizedBox b = line.bounds;
			if(b.left < left) left = b.left;
			if(b.right > right) right = b.right;
			if(b.top < top) top = b.top;
			if(b.bottom > bottom) bottom = b.bottom;
		}
		this.bounds = new NormalizedBox(top, left, bottom, right);

		// Sort text lines.
		Collections.sort(lines, verticalOrder ? TextLine.byRight : TextLine.byLeft);

		// Collect texts and normbox array.
		int count = 0;
		for(TextLine line : lines){
			this.texts.add(line.text);
			count += line.text.length();
		}
		// The array is sized by total text length, so a line with more boxes than characters
		// overflows it.
		boxes = new NormalizedBox[count];
		int boxindex = 0;
		Iterator<TextLine> iterator = lines.iterator();
		while(iterator.hasNext()) for(NormalizedBox o : iterator.next().boxes) boxes[boxindex++] = o;
	}

}
