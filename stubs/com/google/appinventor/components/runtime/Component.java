// Stand-in for App Inventor's Component interface, written from the screens' calls: what the form
// and each of its parts are, as the events they raise name them.
package com.google.appinventor.components.runtime;

public interface Component {
}
