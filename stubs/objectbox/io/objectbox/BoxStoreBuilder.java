// Stand-in for ObjectBox's store builder: takes the model and the generated entity classes, and
// places the store file under the app's files dir ("objectbox/<name>/data.ser").
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoxStoreBuilder {
    private final byte[] model;
    private final List<EntityInfo<?>> entities = new ArrayList<>();
    private File baseDirectory;
    private String name = "objectbox";

    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
        this.model = model;
    }

    public BoxStoreBuilder androidContext(Object context) {
        if (!(context instanceof Context)) {
            throw new IllegalArgumentException("Given object is no Android context");
        }
        baseDirectory = new File(((Context) context).getFilesDir(), "objectbox");
        return this;
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.add(entityInfo);
    }

    public BoxStore build() {
        Map<String, Integer> entityIds = new HashMap<>();
        Map<String, Map<String, Integer>> propertyIds = new HashMap<>();
        Map<String, Integer> current = null;
        for (String line : new String(model, Charset.forName("UTF-8")).split("\n")) {
            String[] part = line.split(" ");
            if (part.length != 3) {
                continue;
            }
            if (part[0].equals("E")) {
                entityIds.put(part[1], Integer.parseInt(part[2]));
                current = new HashMap<>();
                propertyIds.put(part[1], current);
            } else if (current != null) {
                current.put(part[1], Integer.parseInt(part[2]));
            }
        }
        // Each generated entity class must pair with a model entity of the same name and ids.
        for (EntityInfo<?> info : entities) {
            Integer id = entityIds.get(info.getDbName());
            if (id == null || id != info.getEntityId()) {
                throw new IllegalStateException("Entity " + info.getDbName() + " does not match the model");
            }
            for (Property p : info.getAllProperties()) {
                Integer pid = propertyIds.get(info.getDbName()).get(p.dbName);
                if (pid == null || pid != p.id) {
                    throw new IllegalStateException(p + " of " + info.getDbName() + " does not match the model");
                }
            }
        }
        File dir = new File(baseDirectory != null ? baseDirectory : new File("objectbox"), name);
        return new BoxStore(new File(dir, "data.ser"), entities);
    }
}
