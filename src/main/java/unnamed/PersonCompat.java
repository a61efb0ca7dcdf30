/*
 * Mutable holder for the fields of an Android Person, with conversions both ways through the
 * nested Conversions class. When either side has a key, equality follows the key: two keyed
 * persons compare by key alone, and a keyed person never equals an unkeyed one. Without keys, the
 * name text, URI, bot flag and important flag decide equality, and the icon never takes part.
 */
package unnamed;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

import androidx.core.graphics.drawable.IconCompat;

import java.util.Objects;

public final class PersonCompat {

    public IconCompat icon;
    public boolean important;
    public String key;
    public CharSequence name;
    public String uri;
    public boolean bot;

    public PersonCompat() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof PersonCompat)) {
            return false;
        }
        PersonCompat personCompat = (PersonCompat) obj;
        String str = this.key;
        String str2 = personCompat.key;
        // Without keys on both sides, persons are compared by their visible fields.
        return (str == null && str2 == null)
                ? Objects.equals(Objects.toString(this.name), Objects.toString(personCompat.name))
                && Objects.equals(this.uri, personCompat.uri)
                && Boolean.valueOf(this.bot).equals(personCompat.bot)
                && Boolean.valueOf(this.important).equals(personCompat.important)
                : Objects.equals(str, str2);
    }

    @Override
    public final int hashCode() {
        // A keyed person hashes by its key alone, which matches the key-only equality.
        String str = this.key;
        if (str != null) {
            return str.hashCode();
        }
        return Objects.hash(this.name, this.uri, this.bot, this.important);
    }

    public static final class Conversions {

        /**
         * Copies each field of the platform Person; the icon is converted through IconCompat only
         * when present and is null otherwise.
         */
        public static PersonCompat fromPerson(Person person) {
            IconCompat icon;
            CharSequence name = person.getName();
            if (person.getIcon() != null) {
                Icon personIcon = person.getIcon();
                PorterDuff.Mode tintMode = IconCompat.k;
                icon = IconCompat.a.a(personIcon);
            } else {
                icon = null;
            }
            String uri = person.getUri();
            String key = person.getKey();
            boolean isBot = person.isBot();
            boolean isImportant = person.isImportant();
            PersonCompat personCompat = new PersonCompat();
            personCompat.name = name;
            personCompat.icon = icon;
            personCompat.uri = uri;
            personCompat.key = key;
            personCompat.bot = isBot;
            personCompat.important = isImportant;
            return personCompat;
        }

        /**
         * Builds a platform Person from the fields; a missing icon passes null to setIcon.
         */
        public static Person toPerson(PersonCompat personCompat) {
            Icon icon = null;
            Person.Builder bot = new Person.Builder()
                    .setName(personCompat.name);
            IconCompat iconCompat = personCompat.icon;
            if (iconCompat != null) {
                // The icon is converted with a null argument.
                icon = iconCompat.d(null);
            }
            return bot.setIcon(icon)
                    .setUri(personCompat.uri)
                    .setKey(personCompat.key)
                    .setBot(personCompat.bot)
                    .setImportant(personCompat.important)
                    .build();
        }
    }
}
