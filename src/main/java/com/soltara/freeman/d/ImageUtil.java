/*
 * Loads the game's bitmaps from drawable resources and builds the tile set for a level.
 * createTiles asks pickIds for half as many ids as tiles, appends a second copy of that list so
 * each id comes in pairs, shuffles it and decodes one Piece per id. The id list is static and
 * pickIds shuffles it in place, so its order differs after every call.
 */
package com.soltara.freeman.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soltara.freeman.App;
import com.soltara.freeman.R;
import com.soltara.freeman.b.Piece;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class ImageUtil {
	/* 关卡的所有图片id */
	private static List	imageIds	= new ArrayList();
	static{
		// Forty-four picture ids, p_0 to p_43; this count is how many distinct pairs a level can
		// have before ids start repeating.
		imageIds.add(R.drawable.p_0);
		imageIds.add(R.drawable.p_1);
		imageIds.add(R.drawable.p_2);
		imageIds.add(R.drawable.p_3);
		imageIds.add(R.drawable.p_4);
		imageIds.add(R.drawable.p_5);
		imageIds.add(R.drawable.p_6);
		imageIds.add(R.drawable.p_7);
		imageIds.add(R.drawable.p_8);
		imageIds.add(R.drawable.p_9);
		imageIds.add(R.drawable.p_10);
		imageIds.add(R.drawable.p_11);
		imageIds.add(R.drawable.p_12);
		imageIds.add(R.drawable.p_13);
		imageIds.add(R.drawable.p_14);
		imageIds.add(R.drawable.p_15);
		imageIds.add(R.drawable.p_16);
		imageIds.add(R.drawable.p_17);
		imageIds.add(R.drawable.p_18);
		imageIds.add(R.drawable.p_19);
		imageIds.add(R.drawable.p_20);
		imageIds.add(R.drawable.p_21);
		imageIds.add(R.drawable.p_22);
		imageIds.add(R.drawable.p_23);
		imageIds.add(R.drawable.p_24);
		imageIds.add(R.drawable.p_25);
		imageIds.add(R.drawable.p_26);
		imageIds.add(R.drawable.p_27);
		imageIds.add(R.drawable.p_28);
		imageIds.add(R.drawable.p_29);
		imageIds.add(R.drawable.p_30);
		imageIds.add(R.drawable.p_31);
		imageIds.add(R.drawable.p_32);
		imageIds.add(R.drawable.p_33);
		imageIds.add(R.drawable.p_34);
		imageIds.add(R.drawable.p_35);
		imageIds.add(R.drawable.p_36);
		imageIds.add(R.drawable.p_37);
		imageIds.add(R.drawable.p_38);
		imageIds.add(R.drawable.p_39);
		imageIds.add(R.drawable.p_40);
		imageIds.add(R.drawable.p_41);
		imageIds.add(R.drawable.p_42);
		imageIds.add(R.drawable.p_43);
	}
	/*棋盘精灵*/
	public static Bitmap getSelectedBitmap(Context cx){
		return BitmapFactory.decodeResource(cx.getResources(), R.drawable.selected);
	}
	/**
		 * 创建各种面额图片资源【偶数】
		 */
		public static List createTiles(Context cx, int num){
			int resId;
			Logger.log("ImageUtil", new StringBuilder().append(App.currentLevel + 1).append("关卡总图片数:").append(num).toString());
			// An odd count is rounded up so the ids pair off: 15 becomes 16, asking pickIds for 8
			// ids.
			if(num % 2 != 0){
				num += 1;
			}
			List pieceResids = pickIds(ImageUtil.imageIds, num / 2);
			// Appending the list to itself adds a second copy of each chosen id, so every image
			// appears an even number of times.
			pieceResids.addAll(pieceResids);
			// Shuffled so the two copies of an id land at random positions in the returned list.
			Collections.shuffle(pieceResids);
			List pieces = new ArrayList();
			Iterator iterator = pieceResids.iterator();
			while(iterator.hasNext()){
				resId = ((Integer)iterator.next()).intValue();
				Bitmap tile = BitmapFactory.decodeResource(cx.getResources(), resId);
				pieces.add(new Piece(tile, resId));
			}
			return pieces;
		}
	/*随机图片*/
	private static List pickIds(List ids, int expectedSize){
		int reusedIdsCount = 0;
		// Shuffling the shared list in place makes its first expectedSize ids a random choice with
		// no repeats.
		Collections.shuffle(ids);
		// More ids wanted than exist: 50 wanted from 44 gives all 44 plus 6 drawn at random, which
		// may repeat ids already chosen.
		if(expectedSize > ids.size()){
			reusedIdsCount = expectedSize - ids.size();
			expectedSize = ids.size();
		}
		List selectedIds = new ArrayList();
		for (int n=0;n<expectedSize;n++){
			try{
				selectedIds.add((Integer)ids.get(n));
			}catch(Exception e){
				return selectedIds;
			}
		}
		if(reusedIdsCount > 0){
			for(int j=0;j<reusedIdsCount;j++){
				selectedIds.add((Integer)ids.get(new Random().nextInt(ids.size())));
			}

		}
		return selectedIds;
	}
	public static Bitmap getRowBitmap(Context context){
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.row);
	}

	public static Bitmap getColBitmap(Context context){
		return BitmapFactory.decodeResource(context.getResources(), R.drawable.col);
	}
	
}
