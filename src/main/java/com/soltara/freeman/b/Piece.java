package com.soltara.freeman.b;

import android.graphics.Bitmap;

/**
 * A piece with its image and kind.
 */
public final class Piece {
	private Bitmap image;
	/**
	 * Kind alone decides whether two pieces match. The image is never compared.
	 */
	private int kind;

	/**
	 * Constructor method for create a new {@link Piece} object
	 * 
	 * @param image
	 *            {@link Piece}'s image
	 * @param kind
	 *            {@link Piece}'s kind value
	 */
	public Piece(final Bitmap image, final int kind) {
		this.image = image;
		this.kind = kind;
	}

	public final Bitmap getImage() {
		return image;
	}

	public final int getKind() {
		return kind;
	}
}
