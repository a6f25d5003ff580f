/*
 * Data-generation entry point whose hook takes the generator but registers no providers, so a
 * datagen run produces nothing here.
 */
package net.garvovo.downloadingdiscs;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class DownloadingDiscsDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
	}
}
