// Stand-in for Firebase Firestore's PropertyName (not served by a registry here): the document key
// that a field maps to, read by the FirebaseFirestore stand-in's DocumentSnapshot.toObject.
package com.google.firebase.firestore;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PropertyName {
    String value();
}
