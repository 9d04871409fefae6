/*
 * Background thread that runs the sound loading and ImageUtil.getSelectedBitmap, then reads an
 * asset line by line into App.levelLinesMode1, pairing each line with a time limit at the same
 * index in App.timeLimitsMode1. The more ';'-separated entries a line has, the smaller its limit.
 */
package com.soltara.freeman;

import com.soltara.freeman.d.ImageUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class LevelLoaderOne extends Thread {
	
	final App app;
	LevelLoaderOne(App app)
	{
		super();
		this.app = app;
	}
	
	@Override
	public final void run()
	{
		try
		{
			App.soundManager.loadSounds();
			ImageUtil.getSelectedBitmap(App.context);
			
			InputStream inputStream = App.context.getAssets().open("top1_bg.png");
			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			String line = bufferedReader.readLine();
			App.levelLinesMode1 = new ArrayList();
			App.timeLimitsMode1 = new ArrayList();
			
			while (line != null)
			{
				int count = line.split(";").length;
				
				// With cellCount 88, 8 entries give 80 + 40 = 120, and 9 give 79 + 39 = 118,
				// because integer division drops the half.
				App.timeLimitsMode1.add((App.cellCount - count) + (App.cellCount - count) / 2);
				App.levelLinesMode1.add(line);
				line = bufferedReader.readLine();
			}
			
			bufferedReader.close();
			inputStreamReader.close();
			inputStream.close();
		}
		
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
