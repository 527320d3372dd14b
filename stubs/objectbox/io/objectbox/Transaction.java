// Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), used by the tests on machines for which no
// ObjectBox native library is served (aarch64): an in-memory store with the members the app and its
// generated code call. See stubs/objectbox/README.md.
package io.objectbox;

/** The store keeps no isolation: every change is seen at once, so a transaction carries nothing. */
public class Transaction {
}
