/*
 * Declares an interface that adds no members of its own to core.Base.
 */
package app.marker;

import core.Base;

public interface Marker extends Base {}
