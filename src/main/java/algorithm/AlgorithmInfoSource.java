/*
 * Marker interface that declares nothing beyond what info.AlgorithmInfo already requires.
 */
package algorithm;

public interface AlgorithmInfoSource extends info.AlgorithmInfo {
}
