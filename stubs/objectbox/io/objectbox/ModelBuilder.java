// Stand-in for ObjectBox's model builder: records entities and their property ids as plain text
// lines ("E name id" / "P name id") that BoxStoreBuilder checks the generated classes against.
package io.objectbox;

import java.nio.charset.Charset;

public class ModelBuilder {
    private final StringBuilder text = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return this;
    }

    public EntityBuilder entity(String name) {
        return new EntityBuilder(name);
    }

    public byte[] build() {
        return text.toString().getBytes(Charset.forName("UTF-8"));
    }

    public class EntityBuilder {
        private final String name;
        private final StringBuilder properties = new StringBuilder();
        private int id;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            return new PropertyBuilder(name);
        }

        public ModelBuilder entityDone() {
            text.append("E ").append(name).append(' ').append(id).append('\n').append(properties);
            return ModelBuilder.this;
        }

        public class PropertyBuilder {
            private final String name;

            PropertyBuilder(String name) {
                this.name = name;
            }

            public PropertyBuilder id(int id, long uid) {
                properties.append("P ").append(name).append(' ').append(id).append('\n');
                return this;
            }

            public PropertyBuilder flags(int flags) {
                return this;
            }
        }
    }
}
