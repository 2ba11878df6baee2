package at.Belvenix.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;

/**
 * Keeps a saved copy of a world's folder beside it; neither method uses Main.getInstance, since
 * onEnable sets it only after the reset.
 */
public class MapReset {

	/**
	 * Copies the world's folder only when no saved copy is there yet, so every later start goes
	 * back to the map as it was first saved.
	 */
	public static void saveWorld(World world) throws IOException {
		File save = saveFolder(world);
		if(!save.exists()) {
			copy(world.getWorldFolder().toPath(), save.toPath());
		}
	}

	/**
	 * Unloads the world without saving it, puts the saved copy in place of its folder and loads it
	 * again; without a saved copy the world stays as it is.
	 */
	public static void resetWorld(World world) throws IOException {
		File save = saveFolder(world);
		if(save.exists()) {
			// Unloading with save false keeps the played map from being written back before the
			// folder is replaced.
			Bukkit.unloadWorld(world, false);
			// Contents go before their folders.
			List<Path> paths = list(world.getWorldFolder().toPath());
			Collections.reverse(paths);
			for(Path path : paths) {
				Files.delete(path);
			}
			// Files.walk lists the world folder itself, so it was deleted last; copy's first entry
			// recreates it.
			copy(save.toPath(), world.getWorldFolder().toPath());
			Bukkit.createWorld(new WorldCreator(world.getName()));
		}
	}

	private static File saveFolder(World world) {
		// Example: a world folder named Cores gets Cores_save in the same parent folder.
		return new File(world.getWorldFolder().getParentFile(), world.getWorldFolder().getName() + "_save");
	}

	private static void copy(Path from, Path to) throws IOException {
		for(Path source : list(from)) {
			// Folders come before their contents, so each target folder exists before its files
			// land; a folder is copied empty.
			Files.copy(source, to.resolve(from.relativize(source).toString()), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	// Every file and folder below folder, parents before their contents.
	private static List<Path> list(Path folder) throws IOException {
		try(Stream<Path> paths = Files.walk(folder)) {
			return paths.collect(Collectors.toCollection(ArrayList::new));
		}
	}
}
