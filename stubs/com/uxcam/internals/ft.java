// Small stand-in for an internal class of the UXCam SDK (not the real library): a value that fs
// keeps.
package com.uxcam.internals;

public class ft {
}
