package juego.gui;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Clase de utilidad para cargar las imágenes de los ficheros.
 *
 */
public class CargadorImagen {
	/** Ruta de las imágenes. */
	private static final String RUTAIMAGENES = "images/";
	
	/** Constructor privado para que no se pueda instanciar la clase. */
	private CargadorImagen() {
		// Throwing here also stops instantiation through reflection.
		throw new IllegalStateException("Utility class");
	}
	
	/**
	 * Devuelve un ImageIcon; lanza RuntimeException si la imagen no existe.
	 * @param nombreFichero Nombre del fichero con la imagen.
	 * @param descripcion Descripción de la imágen.
	 * @return icono con la imagen identificada en el nombre de fichero.
	 */
	static ImageIcon createImageIcon(String nombreFichero, String descripcion) {
	    // A relative name is resolved against the package of GUICelda, so images are looked up in
	    // an images folder next to it on the classpath.
	    URL url = GUICelda.class.getResource(RUTAIMAGENES + nombreFichero);
	    if (url == null)
	    	throw new RuntimeException("Imagen no incuida en la aplicación: " + nombreFichero);
	    else
	    	return new ImageIcon(url, descripcion);
	}
	
	/**
	 * Escala una imagen a los valores indicados.
	 * @param icon Icono con la imagen a escalar
	 * @param ancho Nuevo ancho
	 * @param alto Nueva altura
	 * @return Devuelve el icono escalado.
	 */
	static ImageIcon escalar(ImageIcon icon, int ancho, int alto) {
		Image image = icon.getImage();
		// SCALE_SMOOTH favours image quality over scaling speed.
		return new ImageIcon(image.getScaledInstance(ancho, alto, Image.SCALE_SMOOTH));
	}

}
