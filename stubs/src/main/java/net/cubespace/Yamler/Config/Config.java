// Stand-in for the Yamler config library.
package net.cubespace.Yamler.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class Config {
	protected String[] CONFIG_HEADER;
	protected File CONFIG_FILE;

	public void init() throws Exception {
		if (CONFIG_FILE.exists()) {
			try (InputStream in = new FileInputStream(CONFIG_FILE)) {
				Map<String, Object> values = new Yaml().load(in);
				for (Field field : getClass().getFields()) {
					if (values.containsKey(field.getName())) {
						field.set(this, values.get(field.getName()));
					}
				}
			}
		}
		CONFIG_FILE.getParentFile().mkdirs();
		try (Writer out = new FileWriter(CONFIG_FILE)) {
			for (String line : CONFIG_HEADER) {
				out.write("# " + line + "\n");
			}
			for (Field field : getClass().getFields()) {
				// Each public field needs @Comment or this throws; Yamler doesn't require it.
				out.write("\n# " + field.getAnnotation(Comment.class).value() + "\n");
				out.write(field.getName() + ": " + new Yaml().dump(field.get(this)));
			}
		}
	}
}
